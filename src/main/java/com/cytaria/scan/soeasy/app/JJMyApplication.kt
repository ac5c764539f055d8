/*
 * At start-up the application stores itself as the global CONTEXT, initializes the utilcode Utils,
 * and starts Koin with appModule. In appModule the data source and both repositories are
 * singletons, and each repository gets the data source through get(). Each view model receives its
 * repository by type.
 */
package com.cytaria.scan.soeasy.app

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.cytaria.scan.soeasy.repository.JJFeedbackRepository
import com.cytaria.scan.soeasy.repository.JJMainRepository
import com.cytaria.scan.soeasy.repository.JJRemoteDataSource
import com.cytaria.scan.soeasy.vm.JJFeedbackViewModel
import com.cytaria.scan.soeasy.vm.JJMainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

val appModule = module {
    single { JJRemoteDataSource() }
    single { JJFeedbackRepository(get()) }
    single { JJMainRepository(get()) }
    viewModel { JJFeedbackViewModel(get()) }
    viewModel { JJMainViewModel(get()) }
}

class JJMyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else in onCreate; reading CONTEXT before this throws
        // UninitializedPropertyAccessException.
        CONTEXT = this
        // Without a manifest merge the library's own start-up provider never runs.
        Utils.init(this)
        startKoin {
            androidContext(this@JJMyApplication)
            modules(appModule)
        }
    }

    /**
     * Android does not call onTerminate on production devices, so stopKoin here only runs in
     * emulated processes.
     */
    override fun onTerminate() {
        super.onTerminate()
        stopKoin()
    }

    companion object {
        lateinit var CONTEXT: Context
    }
}
