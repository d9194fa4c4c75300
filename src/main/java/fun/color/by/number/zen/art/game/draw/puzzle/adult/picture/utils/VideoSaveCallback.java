package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils;

/**
 * Progress of a replay video being written: onProgress for each frame (called off the main
 * thread), onFinished on the main thread once the file is complete, onFailed on the main thread
 * when it cannot be written.
 */
public interface VideoSaveCallback {
    void onFinished();

    void onFailed();

    void onProgress(int totalFrames, int currentFrame);
}
