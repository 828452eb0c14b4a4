/*
 * Lets the user record a video with the camera app, preview it and upload it to the server as a
 * multipart request. Tapping btnVideo creates an empty .mp4 in the app's external files directory
 * and passes its FileProvider URI to the camera under request code 1212. onActivityResult then
 * plays the result in the VideoView, and btnCaptureVideo sends it with the stored user id through
 * Retrofit, popping the back stack on status 1. mVideoFile is the state these steps share, and it
 * is carried across recreation through the instance state.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fintech.peday.R
import com.fintech.peday.model.UploadImageModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FileUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoUploadFrag : Fragment() {
    /**
     * Set in onCreate and used later by createVideoFile, onActivityResult and the progress dialog,
     * so those must not run before onCreate.
     */
    lateinit var mActivity: Activity
    /**
     * Set before the camera launches, cleared when a 1212 recording is cancelled, and read by the
     * upload button, so a non-null value means a file is ready to send.
     */
    var mVideoFile: File? = null
    /**
     * Passed as EXTRA_DURATION_LIMIT, which counts seconds, so recordings are capped at five
     * minutes.
     */
    private val duration = 300 //in seconds
    private var cameraFilePath: String? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so its target file comes back from the saved state.
        mVideoFile = savedInstanceState?.getString("video_file")?.let { File(it) }
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_video_upload, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }
        requireView().findViewById<LinearLayout>(R.id.btnVideo).setOnClickListener {


            try {
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // The file must exist before the intent starts, because the camera writes into the
                // URI given in EXTRA_OUTPUT rather than returning data.
                mVideoFile = createVideoFile()
                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                // getUriForFile gives a content URI the camera app can write to; it throws
                // IllegalArgumentException if the file's directory is not covered by that
                // provider's path configuration.
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        context!!,
                        "com.fintech.peday.provider",  // (use your app signature + ".provider" )
                        mVideoFile!!
                    )
                )
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration)
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                // The request code 1212 must match the one onActivityResult checks when a
                // recording is cancelled.
                startActivityForResult(intent, 1212)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

        }
        requireView().findViewById<AppCompatButton>(R.id.btnCaptureVideo).setOnClickListener {
            // A null here means nothing was recorded yet or the last recording was cancelled, so
            // the user is told to capture first.
            if (mVideoFile != null) {
                uploadVideo(mVideoFile)
            } else {
                Logger.showToast(getString(R.string.capture_video))
            }
        }
        requireView().findViewById<VideoView>(R.id.video).setOnClickListener {
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume so shared navigation code knows this screen is in front,
        // including after returning from the camera.
        FragmentUtils.currentScreen = FragmentUtils._VIDEO_UPLOAD
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no file exists, which onCreate restores as a null mVideoFile.
        outState.putString("video_file", mVideoFile?.absolutePath)
    }

    @Throws(IOException::class)
    private fun createVideoFile(): File {
        // The name only has minute resolution, but createTempFile adds its own unique digits, so
        // two recordings in the same minute still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val videoFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir is private to the app and needs no storage permission; mkdirs is
        // called first because createTempFile fails if the folder is missing.
        val storageDir = File(mActivity.getExternalFilesDir(null), "dhanrashi")
        var video: File? = null
        try {
            storageDir.mkdirs()
            video = File.createTempFile(videoFileName, /* prefix */".mp4",  /* suffix */
                storageDir /* directory */)
        } catch (e: IOException) {
            throw e
        }
        Logger.printLog("test", "*****" + video!!.absolutePath)
        return video
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only request 1313 takes its file from the returned URI; for 1212 the camera has
            // already written into the file created before launch, so mVideoFile is kept as is.
            if (requestCode == 1313) {
                mVideoFile = FileUtils.getFile(mActivity, data?.data)
            }
            Logger.printLog("File Path ", mVideoFile?.absolutePath.toString())
            GlobalScope.launch {
                mActivity.runOnUiThread {
                    // The VideoView only plays after preparing, so the listener starts playback
                    // once the recorded file has loaded.
                    requireView().findViewById<VideoView>(R.id.video).setVideoURI(Uri.fromFile(mVideoFile))
                    requireView().findViewById<VideoView>(R.id.video).setOnPreparedListener(MediaPlayer.OnPreparedListener { it.start() })
                }
            }


        } else if (requestCode == 1212) {
            // A cancelled recording leaves only the empty file made before the camera started.
            mVideoFile = null
        }
    }

    private fun uploadVideo(videoFile: File?) {
        customProgress.show()
        // The whole file is streamed as the body of the "file" part, with the name of the local
        // file.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile)

        val body = MultipartBody.Part.createFormData("file", videoFile!!.name, requestFile)

        // Sent as a second part; if no user id was saved, an empty string is sent.
        val id = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            sharedPreferences.getString(ConstUtils.USER_ID, "")
        )
        RetrofitInstance.retrofitInstance.uploadVideo(id,body).enqueue(object :
            Callback<UploadImageModel> {
            override fun onResponse(
                call: Call<UploadImageModel>,
                response: Response<UploadImageModel>,
            ) {
                // Dismissed first in both callbacks, so the spinner closes however the call ends.
                customProgress.dismiss()
                // Toasts and navigation run only when this check passes, so a reply that arrives
                // after the user left the screen does not touch it.
                if(FragmentUtils.isSafeFragment(this@VideoUploadFrag)){
                    if (response.isSuccessful) {
                        val model = response.body()
                        // Only status 1 counts as success; any other status shows the server's own
                        // message.
                        if (model?.status == 1) {
                            activity?.let {
                                Logger.showToast("Video Uploaded Successfully!")
                                FragmentUtils.fm?.popBackStack()
                            }
                        } else {
                            Logger.showToast(model?.message)
                        }
                    } else {
                        Logger.showToastError()
                    }
                }
            }

            override fun onFailure(call: Call<UploadImageModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

}
