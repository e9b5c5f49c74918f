// Stand-in for xUtils3's org.xutils.HttpManager: a small working replacement written for this project.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public interface HttpManager {

    /**
     * Posts in the background; the callback runs on the main thread. Only String results are
     * supported.
     */
    <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback);
}
