/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.dalrera.android.services.core.dataservice.impl;

public final class DataServiceHolder {

}
