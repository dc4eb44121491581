/*
 * Phases a sumo match can be in; no transitions are defined here.
 */
package com.prineria.sumodeluxe.sumodeluxe;

public enum GameState {

    LIVE,

    WIN,

    RECRUITING,

    COUNTDOWN

}
