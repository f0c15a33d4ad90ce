// Stand-in for com.google.firebase.encoders.config.Configurator (Firebase encoders, served only from
// Google's repository): registers a family of encoders into a config.
package com.google.firebase.encoders.config;

public interface Configurator {
    void configure(EncoderConfig<?> config);
}
