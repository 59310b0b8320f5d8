package listener;

public interface ScoreClickListener {
    void onScore(int rate);
}
