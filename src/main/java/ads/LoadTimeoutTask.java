package ads;

class LoadTimeoutTask implements Runnable {
    final ExitInterstitialListener listener;

    LoadTimeoutTask(ExitInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Runs giftDelay after the exit ad closes. It hides the loading indicator and runs the exit
     * continuation.
     */
    @Override
    public void run() {
        AdProgress.dismissLoading();
        listener.runnable.run();
    }
}
