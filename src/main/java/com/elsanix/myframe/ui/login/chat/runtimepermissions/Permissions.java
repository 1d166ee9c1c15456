/*
 * Lists three permission states: granted, denied or not found.
 */
package com.elsanix.myframe.ui.login.chat.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
