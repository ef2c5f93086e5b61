/*
 * Callback contract for team score updates: both totals, or which team scored.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.score;

public interface TeamScoreChanged {

    public void teamScoreChanged(int redScore, int blueScore);
    public void blueScored();
    public void redScored();
}
