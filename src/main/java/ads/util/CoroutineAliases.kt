package ads.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/* Other names of the kotlinx coroutine types, so that a service key under either name is one key. */

typealias ApiJob = Job

typealias Dispatcher = CoroutineDispatcher

typealias Scope = CoroutineScope

typealias ScopeContext = CoroutineExceptionHandler

typealias dj = CoroutineExceptionHandler
