package com.evrerex.mob.riddles.model;

/**
 * One riddle and its solution, as read from riddles.json.
 */
public class Riddle {
    /**
     * Field names must match the riddles.json keys, because Gson fills fields by name.
     */
    private String riddle;
    private String solution;

    public Riddle(String riddle, String solution) {
        this.riddle = riddle;
        this.solution = solution;
    }

    public String getRiddle() {
        return riddle;
    }

    public String getSolution() {
        return solution;
    }
}
