/*
 * Stand-in for an obfuscated firebase-config interop type (remoteconfig.interop.rollouts.f, no
 * served artifact): the rollout update handed to RolloutsUpdateListener, which no code here reads.
 */
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class f {
}
