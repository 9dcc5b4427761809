/*
 * Holds a numeric status and a message text as plain package-private fields.
 */
package com.dorbemex.gcycaas.oilix;

class BasicResponse
{
    int status;
    String msg;
}
