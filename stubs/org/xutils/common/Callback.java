// Stand-in for xUtils3's org.xutils.common.Callback: a small working replacement written for this project.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {

        void onSuccess(ResultType result);

        /** isOnCallback is true when the error was thrown by onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /** What a started request returns. */
    interface Cancelable {
    }

    class CancelledException extends RuntimeException {
    }
}
