package com.yy.only.base.export;

import rx.Subscriber;

/**
 * Names a new stage by the time, then saves it as NamedExportTask does.
 */
final class UnnamedExportTask extends NamedExportTask {
    UnnamedExportTask(StageExporter owner) {
        super(owner);
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        this.owner.setStageName("stage_" + System.currentTimeMillis());
        super.call(subscriber);
    }
}
