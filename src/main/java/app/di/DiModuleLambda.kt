/*
 * Packs several unrelated lambdas behind one Function1, with caseId choosing the body. Two cases
 * fill a Koin Module with factory, single and scope definitions built from other caseId-indexed
 * lambdas. One case draws a dashed divider into a DrawScope, one maps an ImageSource to its
 * encoded key, and the default sets a navigation pop to be inclusive. Each case casts p1 to the
 * type it expects, so a caller must pair the id with the matching argument or get a
 * ClassCastException.
 */
package app.di

import androidx.navigation.PopUpToBuilder
import analytics.CarouselAnalytics
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.camera.CameraAnalytics
import app.camera.info.CameraInfoSource
import api.HttpClientHolder
import app.di2.FactoryBuilder as FeatureDefinitions2
import app.di.DefinitionFactory as DefinitionFactoryLambda
import app.di6.DataDefinitions
import app.recognition.image.ImageRepository
import app.recognition2.RecognitionCounter
import app.recognition2.RecognitionStore
import app.recognition.datasource.RecognitionTestImageLocalDataSource
import recognition.RecognitionHistorySource
import app.di.modules.AppServiceDefinitions
import app.di.modules.FeatureDefinitions
import app.di.modules.StorageDefinitions
import app.di.modules.ViewModelDefinitions
import app.di.ViewModelDefinitions as ViewModelDefinitions1
import app.di.modules2.CoreDefinitions
import app.di.modules2.ServiceDefinitions
import app.di.modules2.ViewModelDefinitions as ViewModelDefinitions2
import app.di4.DiDefinitionLambda
import app.di6.AppModuleInitializer
import app.imaging.SaveCroppedImageUseCase
import app.insect.ImageSource
import app.recognition.RecognitionLimitsInteractor
import app.recognition.analytics.RecognitionAnalytics
import recognition.history.RecognitionHistoryLocalDataSource
import app.recognition.remote.RecognitionRemoteDataSource as RecognitionRemoteSource
import app.recognition2.RecognitionDataStore
import app.scan.ScanStateRepository
import app.capture.ImageFileStore as ImageStorage
import app.tips.data.TipsRepository
import upload.UploadService
import identification.clear.ClearCaptureFilesUseCase
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import recognition.history.RecognitionHistoryRepository

class DiModuleLambda(
    private val caseId: Int
) : Function1<Any?, Any?> {
    /**
     * The Definition casts below cannot be checked at runtime because of erasure. A lambda
     * returning the wrong type fails only when the resolved object is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Case 0 registers the three analytics trackers as factories, so each injection gets a new
        // tracker.
        0 -> {
            val module = p1 as Module
            module.factory<CameraAnalytics>(definition = ServiceFactoryLambda(0) as Definition<CameraAnalytics>)
            module.factory<CarouselAnalytics>(definition = ComponentFactoryLambda(0) as Definition<CarouselAnalytics>)
            module.factory<RecognitionAnalytics>(definition = DefinitionFactoryLambda(0) as Definition<RecognitionAnalytics>)
            Unit
        }

        // Empty descriptor builder block.
        1 -> Unit

        // Empty text layout callback.
        2 -> Unit

        3 -> {
            with(p1 as DrawScope) {
                val color = Color(4287792794)
                // The line runs edge to edge at half the height; for a 300 by 20 pixel area it
                // goes from (0, 10) to (300, 10).
                val start = Offset(0f, size.height / 2)
                val end = Offset(size.width, size.height / 2)
                drawLine(
                    color = color,
                    start = start,
                    end = end,
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(1.dp.toPx(), 8.dp.toPx()))
                )
            }
        }

        // Case 4 declares the recognition, image, upload and tips dependencies; factories build a
        // new instance per lookup.
        4 -> {
            val module = p1 as Module
            module.factory<RecognitionTestImageLocalDataSource>(definition = StorageDefinitions(2))
            module.factory<RecognitionHistoryLocalDataSource>(definition = ViewModelDefinitions2(3) as Definition<RecognitionHistoryLocalDataSource>)
            module.factory<ImageStorage>(definition = ServiceFactoryLambda(2) as Definition<ImageStorage>)
            module.factory<RecognitionRemoteSource>(definition = ComponentFactoryLambda(3) as Definition<RecognitionRemoteSource>)
            module.factory<ImageRepository>(definition = DefinitionFactoryLambda(4) as Definition<ImageRepository>)
            module.factory<HttpClientHolder>(definition = DataDefinitions(3) as Definition<HttpClientHolder>)
            module.factory<RecognitionHistorySource>(definition = ViewModelDefinitions1(1) as Definition<RecognitionHistorySource>)
            // Declared single, so the whole Koin container shares one history repository instance.
            module.single<RecognitionHistoryRepository>(definition = app.di.ServiceDefinitions(3) as Definition<RecognitionHistoryRepository>)
            // The same factory also resolves for RecognitionStore and RecognitionCounter. Each
            // lookup through any of the three types still builds a new instance.
            module.factory<RecognitionDataStore>(definition = ServiceDefinitions2(3) as Definition<RecognitionDataStore>)
                .binds(arrayOf(RecognitionStore::class, RecognitionCounter::class))
            module.factory<ScanStateRepository>(definition = FeatureDefinitions2(3) as Definition<ScanStateRepository>)
            // Camera info and tips are also singles, created once on first request.
            module.single<CameraInfoSource>(definition = AppServiceDefinitions(7))
            module.single<TipsRepository>(definition = FeatureDefinitions(5))
            module.factory<RecognitionLimitsInteractor>(definition = ViewModelDefinitions(4))
            module.factory<SaveCroppedImageUseCase>(definition = DiDefinitionLambda(3))
            module.factory<UploadService>(definition = CoreDefinitions(3))
            module.factory<ClearCaptureFilesUseCase>(definition = ServiceDefinitions(3) as Definition<ClearCaptureFilesUseCase>)
            // Definitions inside this named scope come from AppModuleInitializer(3) and live only
            // as long as a scope instance created under that name.
            module.scope(named("IDENTIFICATION_SCOPE"), AppModuleInitializer(3) as ScopeDSL.() -> Unit)
            Unit
        }

        // Case 5 ignores modules entirely and returns the key produced by the ImageSource itself.
        5 -> (p1 as ImageSource).toEncodedKey()

        else -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
    }
}
