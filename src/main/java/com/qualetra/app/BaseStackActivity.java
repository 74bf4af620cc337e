/*
 * Lets a stack-managed activity reuse its screen for new input: setIntent comes first so getIntent
 * returns the new intent, then makeBaseUrlInfo2 rebuilds the URL state from it.
 */
package com.qualetra.app;

import android.content.Intent;

/**
 * BaseGnbActivity 의 상위 Activity.
 * BaseActivity 가 onCreate / onDestroy 에서 ActivityStack 에 등록 / 제거하는 화면 위에서,
 * 화면을 새로 띄우지 않고 같은 화면의 url 정보를 바꿀 때 쓰인다.
 */
public abstract class BaseStackActivity extends BaseActivity {

    /**
     * 화면의 Intent 를 교체하고 url 정보(loadedDetailUrl, baseLoadedUrl ...)를 다시 만든다.
     * 이후 reloadCurrentPage() 가 바뀐 url 을 로딩한다.
     */
    protected void updateIntentData(Intent intent) {
        setIntent(intent);
        makeBaseUrlInfo2(intent);
    }
}
