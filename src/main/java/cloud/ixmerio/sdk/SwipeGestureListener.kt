package cloud.ixmerio.sdk

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * ## [GestureDetector.SimpleOnGestureListener] 구현 클래스
 * - *[onFling] event 핸들러 ( 아래로 스와이프 ) 만 구현*
 * @param view [IxmeRioPlayerPreviewWebView]
 */
internal class SwipeGestureListener(private val view: IxmeRioPlayerPreviewWebView) : GestureDetector.SimpleOnGestureListener(){
    /**
     * ## 디스플레이 터치 후 손가락을 떼는 이벤트가 발생되면 실행 될 콜백 메소드
     * - 시작 이벤트가 없으면 return
     * - 아래로 스와이프했고 [IxmeRioPlayerPreviewWebView.isSwipeDown] 이면 [IxmeRioPlayerPreviewWebView.Listener.onPIPClicked] event handler 호출
     *
     * @param e1 처음 발생된 [MotionEvent.ACTION_DOWN]
     * @param e2 마지막 발생된 [MotionEvent.ACTION_MOVE]
     * @param velocityX 수평 이동 속도 (px/s)
     * @param velocityY 수직 이동 속도 (px/s)
     * @return 표준 반환 값 - *항상 false*
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Without a starting down event no travel distance can be measured, so the fling is
        // ignored.
        if(e1 == null) return false

        val xDiff = e2.x - e1.x // X축 이동 거리
        val yDiff = e2.y - e1.y // Y축 이동 거리

        // Screen y grows downward, so a positive yDiff is a downward swipe. Example: yDiff 350,
        // xDiff 100, velocityY 500 passes; yDiff -350 (upward) fails.
        if (abs(yDiff) > abs(xDiff) && yDiff > 300 && abs(velocityY) > 40) { // 스와이프 다운
            if (view.isSwipeDown) {
                view.listener?.onPIPClicked()
            }
        }

        // The fling is never reported as consumed, even when the callback fired.
        return false
    }
}
