package com.evveza.adreader.bean.newUserRaffle;

/**
 * The result of a raffle draw: the prize won and the user's state after it.
 */
public class RaffleResult {

    private PrizeBean prize;
    private UserStateBean userState;

    public PrizeBean getPrize() {
        return prize;
    }

    public UserStateBean getUserState() {
        return userState;
    }

    /**
     * id is the prize's place (1 to 8) on the wheel; de its description; iu its icon url.
     */
    public static class PrizeBean {

        private int id;
        private String de;
        private String iu;

        public int getId() {
            return id;
        }

        public String getDe() {
            return de;
        }

        public String getIu() {
            return iu;
        }
    }

    /**
     * cashAmount is the cash won so far, in yuan.
     */
    public static class UserStateBean {

        private double cashAmount;

        public double getCashAmount() {
            return cashAmount;
        }
    }
}
