/*
 * Writes the fields of a RequestChangeConference through its builder. Each of the five writing
 * methods calls copyOnWrite, so a message already built keeps its state. It then passes the
 * builder's instance, with a value where there is one, to a static mutator of
 * RequestChangeConference.
 */
package com.telvafen.myphone.proto

object RequestChangeConferenceKt {

  class Dsl(
      private val _builder: RequestChangeConference.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestChangeConference {
      return _builder.build() as com.telvafen.myphone.proto.RequestChangeConference
    }

    /**
     * Takes no value: only the instance goes to setHold, so what gets stored is decided there.
     */
    fun clearTarget() {
      this._builder.copyOnWrite()
      RequestChangeConference.setHold(_builder.instance as com.telvafen.myphone.proto.RequestChangeConference)
    }

    fun setConferenceId(value: String) {
      this._builder.copyOnWrite()
      RequestChangeConference.setMember(_builder.instance as com.telvafen.myphone.proto.RequestChangeConference, value)
    }

    fun setSource(value: String?) {
      this._builder.copyOnWrite()
      RequestChangeConference.setMethod(_builder.instance as com.telvafen.myphone.proto.RequestChangeConference, value)
    }

    fun setDestination(value: String?) {
      this._builder.copyOnWrite()
      RequestChangeConference.setMute(_builder.instance as com.telvafen.myphone.proto.RequestChangeConference, value)
    }

    fun setMode(value: String) {
      this._builder.copyOnWrite()
      RequestChangeConference.setPin(_builder.instance as com.telvafen.myphone.proto.RequestChangeConference, value)
    }

    companion object
  }
}
