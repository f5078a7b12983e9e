/*
 * Posted by scheduleNextCheck to hide the loading indicator.
 */
package ads;

class PendingCheckTask implements Runnable {
    final AdManager manager;

    PendingCheckTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AdProgress.dismissLoading();
    }
}
