/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.garvoto.homestead.employee.bean;

import java.io.Serializable;

public class UnAllottedCardListBean implements Serializable {
}
