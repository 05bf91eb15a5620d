package com.transsion.module.health.viewmodel

 /**
  * Reloads data only after a successful sync, then clears isSyncing in both cases.
  */
 internal suspend fun HealthViewModel.onSyncFinished(isSuccess: Boolean) {
        if (isSuccess) {
            loadData()
        }
        isSyncing.value = false
    }
