/*
 * Copies each emitted session id, null included, into localOverrideSettings until the flow
 * completes.
 */
package sessions

private suspend fun sessionInitCoroutine(sessionRepository: SessionRepository) {
  sessionRepository.firebaseSessionDataFlow.collect { firebaseSessionsData ->
    sessionRepository.localOverrideSettings.updateSessionId(firebaseSessionsData.sessionId)
  }
}
