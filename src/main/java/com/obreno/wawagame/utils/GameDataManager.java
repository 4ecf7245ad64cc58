/*
 * Holds one shared BaseGameInfo for the process, created lazily and thread-safely on the first
 * getInstance call through the nested holder class.
 */
package com.obreno.wawagame.utils;

import com.obreno.wawagame.data.BaseGameInfo;

public class GameDataManager {
    private final BaseGameInfo baseGameInfo = new BaseGameInfo();

    public static GameDataManager getInstance() {
        return SingletonClassInstance.instance;
    }

    private GameDataManager() {

    }

    public BaseGameInfo getBaseGameInfo() {
        return baseGameInfo;
    }

    private static class SingletonClassInstance {
        private static final GameDataManager instance = new GameDataManager();
    }
}
