/*
 * Maps external setting names to a profile's preference entries, returned by a function so every
 * call builds a fresh read-only map.
 */
package app.profiles

import java.util.Collections

/**
 * Each call allocates a new HashMap wrapped by Collections.unmodifiableMap, so any put or remove
 * on the result throws UnsupportedOperationException. Lookups are exact and case-sensitive on
 * names such as "Codecs.Codec". Most entries are PreferenceKey objects naming an account. or
 * profile. preference. UseTunnel is a FlagPreferenceKey, and the three Dtmf entries are
 * DtmfMethodPreferenceKey objects built from distinct strings rather than preference names. Values
 * are typed as Any, so readers must check an entry's class before using it.
 */
val ProfileKeyMapProvider: () -> Map<String, Any> = {
    Collections.unmodifiableMap(hashMapOf<String, Any>(
        "EXTGUID" to PreferenceKey("account.extGuid"),
        "Extension" to PreferenceKey("account.user"),
        "AuthID" to PreferenceKey("account.authId"),
        "AuthPass" to PreferenceKey("account.pass"),
        "VMAILPIN" to PreferenceKey("account.vmailPin"),
        "PBXLocalAddr" to PreferenceKey("account.server"),
        "PBXPublicAddr" to PreferenceKey("account.serverExt"),
        "PBXSipPort" to PreferenceKey("account.serverPort"),
        "UseTunnel" to FlagPreferenceKey("account.useTunnel"),
        "TunnelPort" to PreferenceKey("account.tunnelRemPort"),
        "TunnelPass" to PreferenceKey("account.tunnelPass"),
        "ProxyAddr" to PreferenceKey("account.proxy"),
        "AccountName" to PreferenceKey("account.displayName"),
        "Voicemail" to PreferenceKey("account.vmailExt"),
        "SIPTransport" to PreferenceKey("account.sipTransport"),
        "DtmfInband" to DtmfMethodPreferenceKey("1"),
        "DtmfSipinfo" to DtmfMethodPreferenceKey("2"),
        "DtmfRFC2833" to DtmfMethodPreferenceKey("4"),
        "RTPTransport" to PreferenceKey("account.srtpMode"),
        "MyPhoneServerLocalAddr" to PreferenceKey("account.myphone_server_local_addr"),
        "MyPhoneServerPublicAddr" to PreferenceKey("account.myphone_server_public_addr"),
        "MyPhoneServerLocalSSLAddr" to PreferenceKey(
                "account.myphone_server_local_ssl_addr"),
        "MyPhoneServerPublicSSLAddr" to PreferenceKey(
                "account.myphone_server_public_ssl_addr"),
        "RefreshToken" to PreferenceKey("profile.refresh_token"),
        "StunServer" to PreferenceKey("profile.tmpStunServer"),
        "StunServerPort" to PreferenceKey("profile.tmpStunServerPort"),
        "Codecs.Codec" to PreferenceKey("account.codecs"),
        "ExtCodecs.Codec" to PreferenceKey("account.extCodecs"),
        "GCMSENDERID" to PreferenceKey("profile.gcmSenderId"),
        "ProvLink" to PreferenceKey("profile.provLink"),
        "ProvLinkExternal" to PreferenceKey("profile.provLinkExternal"),
        "ConfigVersion" to PreferenceKey("profile.prov_config_version"),
        "PbxVersion" to PreferenceKey("profile.last_server_version")
    ))
}
