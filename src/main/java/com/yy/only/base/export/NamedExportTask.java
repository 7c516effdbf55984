/*
 * Acts as the Observable source for an export. It uses the stage name as the file path, prepares
 * the file and the view, saves, then emits true once and completes.
 */
package com.yy.only.base.export;

import rx.Observable;
import rx.Subscriber;

/**
 * Saves the stage under the path that its name gives.
 */
class NamedExportTask implements Observable.OnSubscribe<Boolean> {
    final StageExporter owner;

    NamedExportTask(StageExporter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        this.owner.filePath = this.owner.getStageName();
        try {
            this.owner.ensureStageFile();
            this.owner.createStageView();
            this.owner.saveStage();
        } finally {
            // Runs even when a step throws, so the view is released before the exception leaves
            // call() and nothing is emitted.
            this.owner.releaseStageView();
        }
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
