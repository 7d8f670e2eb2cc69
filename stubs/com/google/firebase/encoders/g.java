/*
 * Stand-in for an obfuscated firebase-encoders type (encoders.g, in no served artifact): an object
 * encoder for T, named by EncoderRegistry.registerEncoder; no code here calls it.
 */
package com.google.firebase.encoders;

public interface g<T> {
}
