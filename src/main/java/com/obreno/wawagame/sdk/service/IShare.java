/*
 * Declares one sharing call that takes a single string parameter.
 */
package com.obreno.wawagame.sdk.service;

public interface IShare {
    void shareForMiniGame(String param);
}
