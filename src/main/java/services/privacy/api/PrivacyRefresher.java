/*
 * A single suspending refresh that receives the force flag and completes with Unit.
 */
package services.privacy.api;

import bb.l;
import bb.m;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PrivacyRefresher {

    @m
    Object refresh(boolean force, @l Continuation<? super Unit> continuation);
}
