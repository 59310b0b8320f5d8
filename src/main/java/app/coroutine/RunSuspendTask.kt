/*
 * Calling an instance runs the source's runner with the stored argument.
 */
package app.coroutine

import app.task.TaskArgument

class RunSuspendTask(
    val source: TaskSource,
    val argument: TaskArgument
){
    suspend operator fun invoke() = source.runner.run(argument)
}
