/*
 * Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served): only the
 * result type of TokenProvider.getAccessToken, which no code here reads.
 */
package com.google.firebase.auth;

public class GetTokenResult {
}
