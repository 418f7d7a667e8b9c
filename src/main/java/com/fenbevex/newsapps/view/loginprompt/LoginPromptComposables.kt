/*
 * Holds one empty composable lambda, created once and shared, so any caller that needs a content
 * slot which draws nothing can reuse it instead of allocating a new one.
 */
package com.fenbevex.newsapps.view.loginprompt

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared instances of composable lambdas that capture no state
object `ComposableSingletons$LoginPromptComposablesKt` {
    /**
     * The cast to the generic function type is unchecked because of type erasure; tracked is
     * false, and the block ignores both of its arguments and emits nothing.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 469438129,
        tracked = false,
        block = { _: Composer, _: Int -> }
    ) as Function2<Composer, Int, Unit>
}
