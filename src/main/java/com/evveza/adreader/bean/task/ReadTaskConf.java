package com.evveza.adreader.bean.task;

import java.util.List;

/**
 * The read-timer task: every duration seconds a draw of coins weighted by confs, at most maxTimes
 * a day of which doneTimes are done.
 */
public class ReadTaskConf {

    private int duration;
    private int maxTimes;
    private int doneTimes;
    private List<CoinsConf> confs;

    public int getDuration() {
        return duration;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getDoneTimes() {
        return doneTimes;
    }

    public List<CoinsConf> getConfs() {
        return confs;
    }

    public static class CoinsConf {

        private int coins;
        private int weight;

        public int getCoins() {
            return coins;
        }

        public int getWeight() {
            return weight;
        }
    }
}
