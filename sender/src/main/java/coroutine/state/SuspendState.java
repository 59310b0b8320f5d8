package coroutine.state;

/**
 * 协程挂起状态
 */
public enum SuspendState
{
    /**
     * 协程处于挂起阶段
     */
    COROUTINE_SUSPENDED,
    /**
     * 协程临时状态
     */
    UNDECIDED,
    /**
     * 协程已经恢复
     */
    RESUMED;
}
