package com.renmetia.helper;

/**
 * The activities each create one of these, and none of them calls it yet.
 */
public class AlertDialogManager {
}
