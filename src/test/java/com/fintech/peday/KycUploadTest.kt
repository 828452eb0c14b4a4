/*
 * Robolectric tests for the KYC upload flow. Each test signs in a customer, launches MainActivity,
 * opens the KYC checklist and then one upload screen. It then drives the camera, crop or file
 * picker through shadowed activity results and checks both the success toast and that the
 * customer's KYC record names a file the server returns with HTTP 200. The fields a and id are set
 * by upload, or at the start of a test, and must be set before served, kyc(id), shoot or rebuilt
 * run. Other tests cover refusals: an agent's upload away from the branch, a non-PDF statement, a
 * cancelled recording and a photo file that cannot be created. They also cover leaving a screen
 * during compression and screens rebuilt from saved state while the camera is open.
 */
package com.fintech.peday

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.fintech.peday.GroupB1TestSupport.answer
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.kyc
import com.fintech.peday.TestSupport.photo
import com.fintech.peday.GroupB1TestSupport.launch
import com.fintech.peday.GroupB1TestSupport.fileOf
import com.fintech.peday.TestSupport.open
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupB1TestSupport.pressUntilAccepted
import com.fintech.peday.TestSupport.screen
import com.fintech.peday.GroupB1TestSupport.signedInCustomer
import com.fintech.peday.GroupB1TestSupport.takePhoto
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.GroupB1TestSupport.waitForToast
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.fragments.AadhaarUploadFrag
import com.fintech.peday.fragments.KYCFormFrag
import com.fintech.peday.fragments.SelfieUploadFrag
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class KycUploadTest {

    /**
     * Activity launched by upload or by a test's own setup; every helper below reads it, so it
     * must be assigned before any of them runs.
     */
    private lateinit var a: MainActivity
    /**
     * Customer id from signedInCustomer; kyc(id) reads that customer's record to see what an
     * upload stored.
     */
    private lateinit var id: String

    /** A signed-in customer on the KYC checklist, then the given upload screen. */
    private fun upload(screen: Int): Fragment {
        // The customer is signed in before launch so the activity starts with that session. The
        // checklist is opened before the upload screen, so tests such as the Aadhaar one can
        // expect to be back on KYCFormFrag after a successful upload.
        id = signedInCustomer()
        a = launch()
        open(a, FragmentUtils._KYC_FORM_FRAG)
        return open(a, screen)
    }

    /**
     * requireView throws IllegalStateException if the fragment's view has not been created yet, so
     * this only works on a screen that is showing.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The upload reached the stand-in: the record names the file and the file is served from the upload folder. */
    private fun served(name: String?) {
        // A null or blank name means the record was never updated, so the check fails before any
        // request is made.
        assertFalse(name.isNullOrBlank())
        // The URL is BuildConfig.BASE_URL plus the customer upload folder plus the stored name,
        // and a real HTTP connection must answer with status 200.
        assertEquals(200, (URL(BuildConfig.BASE_URL + "assets/upload/customer/" + name).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    /** The Aadhaar entry, tapped before the first upload, shows the guidelines; once they are accepted the Aadhaar screen opens. */
    private fun aadhaarAfterTheGuidelines(form: Fragment) {
        form.click(R.id.btnUploadAadhaar)
        // The guidelines are read from the most recent dialog Robolectric recorded, so this must
        // run right after the tap with no other dialog shown in between.
        val guidelines = ShadowDialog.getLatestDialog() as AlertDialog
        guidelines.findViewById<CheckBox>(R.id.check)!!.isChecked = true
        guidelines.findViewById<View>(R.id.txtYes)!!.performClick()
        // Idling the main looper lets whatever the txtYes tap posted run before the screen is
        // checked.
        ShadowLooper.idleMainLooper()
        assertTrue(screen(a) is AadhaarUploadFrag)
    }

    @Test
    fun checklistShowsWhatIsMissingAndGuidelinesComeBeforeTheFirstUpload() {
        id = signedInCustomer()
        a = launch()
        val form = open(a, FragmentUtils._KYC_FORM_FRAG) as KYCFormFrag
        // form.model is read inside runCatching because reading it fails until the details arrive;
        // waitUntil keeps polling until the read succeeds.
        assertTrue(waitUntil { runCatching { form.model }.isSuccess })
        val v = form.requireView()
        // A new customer has uploaded nothing, so all six upload tiles must be tappable and all
        // six done ticks hidden.
        for (tile in listOf(R.id.btnUploadAadhaar, R.id.btnUploadPancard, R.id.btnUploadSelfie, R.id.btnUploadVideo, R.id.btnUploadCheque, R.id.btnUploadSignature)) {
            assertTrue(v.findViewById<View>(tile).isEnabled)
        }
        for (tick in listOf(R.id.imgAadhaarDone, R.id.imgPanDone, R.id.imgSelfieDone, R.id.imgVideoDone, R.id.imgChequeDone, R.id.imgSignatureDone)) {
            assertEquals(View.GONE, v.findViewById<View>(tick).visibility)
        }
        // For this fresh customer the bank button stays hidden and Apply stays disabled.
        assertEquals(View.GONE, v.findViewById<View>(R.id.btnUploadBank).visibility)
        assertFalse(v.findViewById<View>(R.id.btnApplyNew).isEnabled)

        aadhaarAfterTheGuidelines(form)
    }

    @Test
    fun aadhaarBothSidesReachTheRecordWithThePhonesLocation() {
        val f = upload(FragmentUtils._AADHAAR_UPLOAD_FRAG) as AadhaarUploadFrag
        // The location client hands the screen the phone's fix (near the customer's branch).
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 18.53; longitude = 73.85; time = System.currentTimeMillis() }
        // The shadow LocationManager hands the fix to registered listeners; idling the main looper
        // lets the screen's callback store it before latitude and longitude are compared.
        shadowOf(a.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
        assertEquals(18.53, f.latitude, 1e-9)
        assertEquals(73.85, f.longitude, 1e-9)
        f.click(R.id.btnAadhaarFront)
        takePhoto(a)
        f.click(R.id.btnAadhaarBack)
        takePhoto(a)
        // The test polls because btnUpload becomes enabled some time after both captures, not at
        // once.
        assertTrue(waitUntil { f.requireView().findViewById<View>(R.id.btnUpload).isEnabled })
        // The declaration box is ticked before the upload tap, as the upload is expected to need
        // it.
        f.requireView().findViewById<CheckBox>(R.id.check).isChecked = true
        f.click(R.id.btnUpload)
        assertEquals("Aadhaar Uploaded successfully", waitForToast())
        // Both sides must be stored as separate fields, and each must be served.
        served(kyc(id).aadhaarFront)
        served(kyc(id).aadhaarBack)
        assertTrue(screen(a) is KYCFormFrag)
    }

    @Test
    fun agentsAadhaarUploadIsRefusedAwayFromTheBranch() {
        val f = upload(FragmentUtils._AADHAAR_UPLOAD_FRAG) as AadhaarUploadFrag
        // Setting IS_USER_LOGIN to false after the screen opened, with commit for a synchronous
        // write, makes the upload run as an agent's at the far location set below.
        prefs.edit().putBoolean(ConstUtils.IS_USER_LOGIN, false).commit() // an agent uploads for the customer
        val far = Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.61; longitude = 77.21; time = System.currentTimeMillis() }
        shadowOf(a.getSystemService(LocationManager::class.java)).simulateLocation(far)
        f.click(R.id.btnAadhaarFront)
        takePhoto(a)
        f.click(R.id.btnAadhaarBack)
        takePhoto(a)
        assertTrue(waitUntil { f.requireView().findViewById<View>(R.id.btnUpload).isEnabled })
        f.requireView().findViewById<CheckBox>(R.id.check).isChecked = true
        f.click(R.id.btnUpload)
        // The refusal comes as the far_from_location toast, and the empty aadhaarFront shows
        // nothing was stored.
        assertEquals(app.getString(R.string.far_from_location), waitForToast())
        assertTrue(kyc(id).aadhaarFront.isNullOrBlank())
    }

    @Test
    fun panPhotoReachesTheRecord() {
        val f = upload(FragmentUtils._PANCARD_UPLOAD_FRAG)
        f.click(R.id.btn_pan_front)
        takePhoto(a)
        f.requireView().findViewById<CheckBox>(R.id.check).isChecked = true
        // pressUntilAccepted must report true, i.e. the upload tap was taken, before the toast is
        // awaited.
        assertTrue(pressUntilAccepted(f.requireView().findViewById(R.id.btnUpload)))
        assertEquals("Pan Uploaded successfully", waitForToast())
        served(kyc(id).pan)
    }

    @Test
    fun selfieReachesTheRecord() {
        val f = upload(FragmentUtils._SELFIE_UPLOAD_FRAG)
        f.click(R.id.btnSelfie)
        takePhoto(a)
        assertTrue(pressUntilAccepted(f.requireView().findViewById(R.id.btnCaptureSelfie)))
        assertEquals(app.getString(R.string.selfie_upload_success), waitForToast())
        served(kyc(id).image)
    }

    @Test
    fun videoReachesTheRecord() {
        val f = upload(FragmentUtils._VIDEO_UPLOAD)
        // currentScreen is checked as well, since the video screen is expected to record itself
        // there when opened.
        assertEquals(FragmentUtils._VIDEO_UPLOAD, FragmentUtils.currentScreen)
        f.click(R.id.btnVideo)
        // The camera app records into the file it was handed.
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.intent.action)
        // fileOf gives the file the capture intent points at; 2048 bytes of value 7 are written
        // there before the result is delivered.
        GroupB1TestSupport.fileOf(asked.intent).writeBytes(ByteArray(2048) { 7 })
        // RESULT_OK comes with a null data intent, so the screen has to find the recording through
        // the file it chose, not through the result.
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        f.click(R.id.btnCaptureVideo)
        assertEquals("Video Uploaded Successfully!", waitForToast())
        served(kyc(id).video)
    }

    @Test
    fun chequeReachesTheRecord() {
        val f = upload(FragmentUtils._CHEQUE_UPLOAD)
        f.click(R.id.btnChequeUpload)
        takePhoto(a)
        assertTrue(pressUntilAccepted(f.requireView().findViewById(R.id.btnUpload)))
        assertEquals("Cheque Uploaded successfully", waitForToast())
        served(kyc(id).chequeUpload)
    }

    @Test
    fun signatureIsCroppedThenReachesTheRecord() {
        val f = upload(FragmentUtils._SIGNATURE_UPLOAD_FRAG)
        assertEquals(FragmentUtils._SIGNATURE_UPLOAD_FRAG, FragmentUtils.currentScreen)
        f.click(R.id.btnSelfie)
        takePhoto(a)
        // Idling after the photo result lets the screen start UCrop; the next started-for-result
        // intent is that crop request.
        ShadowLooper.idleMainLooper()
        // The crop screen runs on the photo (16:9, in place) and its answer goes back to the screen.
        val crop = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f))
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f))
        // UCropActivity is really built and set up with the crop intent, and the result code and
        // intent it sets are fed back to MainActivity as the crop answer.
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        shadowOf(a).receiveResult(crop, cropScreen.resultCode, cropScreen.resultIntent)
        assertTrue(pressUntilAccepted(f.requireView().findViewById(R.id.btnCaptureSelfie)))
        assertEquals("Signature Uploaded Successfully!", waitForToast())
        served(kyc(id).signature)
    }

    @Test
    fun statementPdfFromThePickerIsUploadedAtOnceAndOtherFilesAreRefused() {
        val f = upload(FragmentUtils._STATEMENT_FRAG)
        // There is one file per outcome: a .txt holding plain text and a .pdf whose content begins
        // with a PDF header.
        val notPdf = File(app.cacheDir, "statement.txt").apply { writeText("text") }
        val pdf = File(app.cacheDir, "statement.pdf").apply { writeText("%PDF-1.4 statement") }
        // Each pick taps the capture button, chooses gallery in the source dialog and answers the
        // pending request with an intent whose data is the file's Uri; pick returns whatever
        // answer returns.
        val pick = { file: File ->
            f.click(R.id.btnCaptureStatement)
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.gallery)!!.performClick()
            answer(a, Intent().setData(Uri.fromFile(file)))
        }
        pick(notPdf)
        assertEquals(app.getString(R.string.Selected_file_was_not_PDF), toast())
        // The reset keeps the earlier refusal toast from being seen by waitForToast below.
        ShadowToast.reset()
        // The PDF is uploaded with no further tap, and the value returned for it must report the
        // type application/pdf.
        assertEquals("application/pdf", pick(pdf).type)
        assertEquals("Statement Uploaded Successfully", waitForToast())
        served(kyc(id).bankStatement)
    }

    @Test
    fun anUploadEntryTappedBeforeTheDetailsArriveShowsTheGuidelines() {
        id = signedInCustomer()
        a = launch()
        // The form is attached with executePendingTransactions alone, without idling the main
        // looper, so the details answer has not yet been delivered when a tile is tapped.
        FragmentUtils.openFragment(FragmentUtils._KYC_FORM_FRAG, Bundle())
        a.supportFragmentManager.executePendingTransactions()
        // The details request is on its way; its answer waits for the main looper.
        val form = screen(a) as KYCFormFrag
        // Tapping the PAN tile at this point still shows the guidelines. txtNo closes them without
        // accepting, so the Aadhaar tile must show them again.
        form.click(R.id.btnUploadPancard)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.txtNo)!!.performClick()
        aadhaarAfterTheGuidelines(form)
    }

    @Test
    fun aPhotoFileThatCannotBeMadeStartsNoCamera() {
        val f = upload(FragmentUtils._STATEMENT_FRAG)
        // A plain file stands where each screen's photo folder goes, so no photo file can be made in it.
        for (folder in listOf("dhanrashi", "lender", "samplefin")) File(app.getExternalFilesDir(null), folder).writeText("")
        f.click(R.id.btnCaptureStatement)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.camera)!!.performClick()
        // Since nextStartedActivityForResult consumes what it returns, each null check here and in
        // the loop sees only what the latest tap started.
        assertNull(shadowOf(a).nextStartedActivityForResult)
        for ((screen, camera) in listOf(
            FragmentUtils._AADHAAR_UPLOAD_FRAG to R.id.btnAadhaarFront, FragmentUtils._AADHAAR_UPLOAD_FRAG to R.id.btnAadhaarBack,
            FragmentUtils._PANCARD_UPLOAD_FRAG to R.id.btn_pan_front, FragmentUtils._SELFIE_UPLOAD_FRAG to R.id.btnSelfie,
            FragmentUtils._SIGNATURE_UPLOAD_FRAG to R.id.btnSelfie, FragmentUtils._CHEQUE_UPLOAD to R.id.btnChequeUpload,
            FragmentUtils._VIDEO_UPLOAD to R.id.btnVideo
        )) {
            // Each screen is opened in turn and its camera button tapped; every one must start
            // nothing while its photo folder is blocked.
            open(a, screen).click(camera)
            assertNull(shadowOf(a).nextStartedActivityForResult)
        }
    }

    @Test
    fun aCancelledRecordingIsNotUploaded() {
        val f = upload(FragmentUtils._VIDEO_UPLOAD)
        f.click(R.id.btnVideo)
        // The capture is answered with RESULT_CANCELED, and the toast list is cleared so the only
        // toast checked is the one from the upload tap.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        ShadowToast.reset()
        f.click(R.id.btnCaptureVideo)
        // The capture_video toast and the empty video field show that the upload tap was refused.
        assertEquals(app.getString(R.string.capture_video), toast())
        assertTrue(kyc(id).video.isNullOrBlank())
    }

    /** The camera app writes a photo where it was asked to; its answer is not delivered yet. */
    private fun shoot(): File = fileOf(shadowOf(a).peekNextStartedActivityForResult().intent).apply { writeBytes(photo()) }

    /** Pops the screen while its photos are compressed, then lets the compression end and answer on the main thread. */
    private fun leaveWhileCompressing(vararg shots: File) {
        // popBackStackImmediate removes the screen at once while its compression is still running.
        a.supportFragmentManager.popBackStackImmediate()
        // Compressed copies named after each shot appear under cacheDir/compressor, which shows
        // that compression finished after the screen left.
        assertTrue(waitUntil { shots.all { File(app.cacheDir, "compressor/" + it.name).exists() } })
        // Forty rounds of a 25 ms sleep and a looper idle, about one second in all, let answers
        // posted from the background reach the detached screen; the test passes if nothing throws.
        repeat(40) { Thread.sleep(25); ShadowLooper.idleMainLooper() }
    }

    @Test
    fun leavingWhileThePhotoIsCompressedKeepsTheAppRunning() {
        var f = upload(FragmentUtils._AADHAAR_UPLOAD_FRAG)
        f.click(R.id.btnAadhaarFront)
        val front = shoot()
        // shoot only peeks at the camera request, so it is still pending when takePhoto answers
        // it.
        takePhoto(a)
        f.click(R.id.btnAadhaarBack)
        val back = shoot()
        takePhoto(a)
        leaveWhileCompressing(front, back)
        for ((screen, camera) in listOf(
            FragmentUtils._PANCARD_UPLOAD_FRAG to R.id.btn_pan_front, FragmentUtils._SELFIE_UPLOAD_FRAG to R.id.btnSelfie,
            FragmentUtils._CHEQUE_UPLOAD to R.id.btnChequeUpload
        )) {
            f = open(a, screen)
            f.click(camera)
            val shot = shoot()
            takePhoto(a)
            leaveWhileCompressing(shot)
        }
        f = open(a, FragmentUtils._SIGNATURE_UPLOAD_FRAG)
        f.click(R.id.btnSelfie)
        val shot = shoot()
        takePhoto(a)
        // The signature photo is cropped first, so the compression that outlives the screen is the
        // one started after the crop answer.
        val crop = shadowOf(a).nextStartedActivityForResult.intent
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        shadowOf(a).receiveResult(crop, cropScreen.resultCode, cropScreen.resultIntent)
        leaveWhileCompressing(shot)
    }

    /** The screen as the system rebuilds it from its saved state after the app was killed while the camera app was open. */
    private fun rebuilt(f: Fragment): Fragment {
        // A new instance of the same class gets the old one's saved state and replaces it in
        // main_frame with commitNow. Its fields are therefore only what it restores from that
        // state, not what the camera tap set.
        val fresh = f.javaClass.getDeclaredConstructor().newInstance()
        fresh.setInitialSavedState(a.supportFragmentManager.saveFragmentInstanceState(f))
        a.supportFragmentManager.beginTransaction().replace(R.id.main_frame, fresh).commitNow()
        return fresh
    }

    @Test
    fun aCaptureSurvivesTheAppBeingKilledWhileTheCameraIsOpen() {
        val aadhaar = upload(FragmentUtils._AADHAAR_UPLOAD_FRAG) as AadhaarUploadFrag
        aadhaar.click(R.id.btnAadhaarFront)
        shoot()
        val aadhaar2 = rebuilt(aadhaar) as AadhaarUploadFrag
        // The rebuilt screen never started the camera itself, so the result is delivered directly
        // with its own FRONT and BACK request codes.
        aadhaar2.onActivityResult(aadhaar2.FRONT, android.app.Activity.RESULT_OK, null)
        aadhaar2.click(R.id.btnAadhaarBack)
        shoot()
        aadhaar2.onActivityResult(aadhaar2.BACK, android.app.Activity.RESULT_OK, null)
        assertTrue(waitUntil { aadhaar2.requireView().findViewById<View>(R.id.btnUpload).isEnabled })

        var f = upload(FragmentUtils._SELFIE_UPLOAD_FRAG)
        f.click(R.id.btnSelfie)
        shoot()
        f = rebuilt(f)
        // Request code 1212 comes with no data, so the screen can only find the photo through its
        // restored state, and compressedImageFile must end up set.
        f.onActivityResult(1212, android.app.Activity.RESULT_OK, null)
        assertTrue(waitUntil { (f as SelfieUploadFrag).compressedImageFile != null })

        f = upload(FragmentUtils._SIGNATURE_UPLOAD_FRAG)
        f.click(R.id.btnSelfie)
        shoot()
        f = rebuilt(f)
        f.onActivityResult(1212, android.app.Activity.RESULT_OK, null)
        // For the signature, success is the crop activity being started from the restored photo.
        assertEquals(UCropActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)

        for ((screen, camera) in listOf(FragmentUtils._PANCARD_UPLOAD_FRAG to R.id.btn_pan_front, FragmentUtils._CHEQUE_UPLOAD to R.id.btnChequeUpload)) {
            f = upload(screen)
            f.click(camera)
            val shot = shoot()
            f = rebuilt(f)
            f.onActivityResult(1212, android.app.Activity.RESULT_OK, null)
            // For PAN and cheque, the compressed copy of the shot in cacheDir/compressor shows the
            // restored screen found the photo.
            assertTrue(waitUntil { File(app.cacheDir, "compressor/" + shot.name).exists() })
        }

        f = upload(FragmentUtils._VIDEO_UPLOAD)
        f.click(R.id.btnVideo)
        // The recording is written before the rebuild, as the camera app would have written it
        // while the app was gone.
        fileOf(shadowOf(a).peekNextStartedActivityForResult().intent).writeBytes(ByteArray(2048) { 7 })
        f = rebuilt(f)
        f.onActivityResult(1212, android.app.Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        // Cleared so that waitForToast sees only the upload's toast.
        ShadowToast.reset()
        f.click(R.id.btnCaptureVideo)
        assertEquals("Video Uploaded Successfully!", waitForToast())

        f = upload(FragmentUtils._STATEMENT_FRAG)
        f.click(R.id.btnCaptureStatement)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.camera)!!.performClick()
        shoot()
        f = rebuilt(f)
        ShadowToast.reset()
        // A result with code 1111 and no data starts the statement upload at once, shown by the
        // success toast.
        f.onActivityResult(1111, android.app.Activity.RESULT_OK, null)
        assertEquals("Statement Uploaded Successfully", waitForToast())
    }
}
