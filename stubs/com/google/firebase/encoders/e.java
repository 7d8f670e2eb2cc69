/*
 * Stand-in for an obfuscated firebase-encoders type (encoders.e, in no served artifact): a value
 * encoder for T, named by EncoderRegistry.registerValueEncoder; no code here calls it.
 */
package com.google.firebase.encoders;

public interface e<T> {
}
