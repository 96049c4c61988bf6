/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.evveza.data.database.model;

public class EmptyBookModel {
}
