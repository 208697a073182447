/*
 * Stand-in for the fin pay SDK's prepay result. No payment is made here: the stand-in carries no
 * prepay, so nothing is paid.
 */
package com.fin.pay.pay.model;

public class FinPayPrepayInfo {
}
