package com.renmetia.helper;

/**
 * The activities each create one of these, and none of them calls it yet: their lists come from
 * CommonLib, not from a server.
 */
public class JSONParser {
}
