/*
 * Requests update information from the repository off the main thread, then posts an Update to
 * observers whether the call succeeds or fails.
 */
package com.cytaria.scan.soeasy.vm

import androidx.lifecycle.MutableLiveData
import com.cytaria.scan.soeasy.bean.Update
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.bean.base.ResultData
import com.cytaria.scan.soeasy.repository.JJMainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JJMainViewModel(private val mainRepository: JJMainRepository) : BaseViewModel(){

    val data = MutableLiveData<Update>()

    fun getMainUpdate(body: UpdateRequest) = launchUI {
        val result = withContext(Dispatchers.IO){
            mainRepository.getUpdate(body)
        }
        if (result is ResultData.Success){
            data.value = result.data
        }else{
            // On failure, a fresh Update with status 0 is still emitted, so observers receive a
            // value even when the request fails.
            data.value = Update().apply {
                status = 0
            }
        }
    }
}
