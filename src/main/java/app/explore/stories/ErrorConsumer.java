package app.explore.stories;

public class ErrorConsumer implements u.a.v.d {

    public ErrorConsumer(StoryAdapter adapter) {
    }

    @Override
    public void accept(Object throwable) throws Exception {
        // Anything other than a Throwable passed in throws ClassCastException here.
        Throwable throw1 = (Throwable) throwable;
    }
}
