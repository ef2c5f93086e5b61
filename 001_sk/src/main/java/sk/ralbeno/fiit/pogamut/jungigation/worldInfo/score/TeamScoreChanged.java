package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.score;

public interface TeamScoreChanged {

    public void teamScoreChanged(int team, int score);
    public void blueScored();
    public void redScored();
}
