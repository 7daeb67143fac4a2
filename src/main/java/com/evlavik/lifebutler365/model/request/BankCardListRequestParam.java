/*
 * Declares no fields, so an instance carries no values of its own beyond being Serializable.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class BankCardListRequestParam implements Serializable {
}
