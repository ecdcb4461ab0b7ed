/*
 * Three kinds of change a record can undergo: new, modified or deleted.
 */
package com.dalmeto.hssapp.Utills;

public enum ChangeType {
    New,
    modified,
    deleted
}
