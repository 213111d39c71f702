// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.domain.om (open
// measurement): classes holding what the service registry's providers pass them.
package com.unity3d.ads.core.domain.om

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

interface InitializeOMSDK

class AndroidInitializeOMSDK(
    val context: Context,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val sessionRepository: SessionRepository,
    val openMeasurementRepository: OpenMeasurementRepository,
) : InitializeOMSDK

interface OmFinishSession

class AndroidOmFinishSession(
    val openMeasurementRepository: OpenMeasurementRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
) : OmFinishSession

interface OmImpressionOccurred

class AndroidOmImpressionOccurred(
    val openMeasurementRepository: OpenMeasurementRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
) : OmImpressionOccurred

interface AndroidOmInteraction

class AndroidOmStartSession(
    val openMeasurementRepository: OpenMeasurementRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
) : AndroidOmInteraction

interface GetOmData

class CommonGetOmData(val openMeasurementRepository: OpenMeasurementRepository) : GetOmData

interface IsOMActivated

class CommonIsOMActivated(val openMeasurementRepository: OpenMeasurementRepository) : IsOMActivated
