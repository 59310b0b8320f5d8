/*
 * Persistent chain of CastSession2 elements looked up by StructModel key. Each node adds one
 * element on top of left, which holds the older entries. get and minusKey walk from the newest
 * element leftward, fold visits the oldest first, and equals compares size plus membership, so
 * element order does not matter.
 */
package app.coroutine.context

import java.io.Serializable

class CombinedContext(
    val left: CastTask,
    val element: CastSession2,
) : CastTask, Serializable {

    override fun get(key: StructModel): CastSession2? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun  fold(initial: Any?, operation: (Any?, CastSession2) -> Any?): Any? =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: StructModel): CastTask {
        // A match here drops just this node. Otherwise the method returns this when nothing deeper
        // was removed, or the bare element when left became empty.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CastTask): CastTask =
        if (context === EmptyContext) this else context.fold(this, ContextPlusFold) as CastTask

    // Number of elements in the chain; the innermost left is a single element
    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost left counts as one element, so two nested nodes hold 3
        // elements.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CastSession2): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CastSession2)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext
                && other.size() == size()
                && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("", ContextToStringFold) as String + "]"
}
