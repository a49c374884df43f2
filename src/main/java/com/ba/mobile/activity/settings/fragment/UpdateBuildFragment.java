/*
 * Downloads an APK from a fixed URL into the app's files directory and then opens it with the
 * package installer. onActivityCreated looks up the activity's progress bar and runs
 * ApkDownloadTask on the thread pool. onPreExecute shows the bar, doInBackground runs
 * downloadBuild, and onPostExecute hides the bar; only when buildDownloaded was set does it launch
 * the install intent and finish the activity. buildDownloaded is the one piece of state handed
 * from the background thread to the UI thread.
 */
package com.ba.mobile.activity.settings.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ba.mobile.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ErrorReporter;

public class UpdateBuildFragment
  extends Fragment
{
  private ProgressBar progressBar;
  private boolean buildDownloaded;
  
  // Downloads the current dev build into the app's files dir as app.apk
  private void downloadBuild()
  {
    // Cleared first, so any failure below leaves it false and installApk does nothing.
    buildDownloaded = false;
    HttpURLConnection localHttpURLConnection = null;
    Object localObject = null;
    InputStream localInputStream = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL("http://builds.example/mobiledataupdate/android/uploads/NEW_CurrentDevBuild.apk").openConnection();
      localHttpURLConnection.setRequestMethod("GET");
      localHttpURLConnection.setDoOutput(false);
      localHttpURLConnection.connect();
      File localFile = new File(getActivity().getFilesDir(), "app.apk");
      localObject = new FileOutputStream(localFile);
      localInputStream = localHttpURLConnection.getInputStream();
      // Copies in fixed-size chunks until read returns -1 at end of stream, writing only the count
      // bytes actually read each time.
      byte[] bytes = new byte['Ѐ'];
      for (;;)
      {
        int count = localInputStream.read(bytes);
        if (count == -1) {
          break;
        }
        ((FileOutputStream)localObject).write(bytes, 0, count);
      }
      ((FileOutputStream)localObject).close();
      localInputStream.close();
      // Set only after both streams closed without error. The finally block closes them again,
      // which closeQuietly tolerates.
      buildDownloaded = true;
      return;
    }
    catch (Exception localException)
    {
      // The error is reported without rethrowing, so the task still finishes and only the flag
      // signals failure.
      unnamed.ErrorReporter.report(localException, false);
    }
    finally
    {
      closeQuietly((Closeable)localObject);
      closeQuietly(localInputStream);
      if (localHttpURLConnection != null) {
        localHttpURLConnection.disconnect();
      }
    }
  }
  
  /**
   * Ignores IOException from close so that cleanup in the finally block cannot replace the earlier
   * outcome with a new exception.
   */
  private static void closeQuietly(Closeable closeable)
  {
    if (closeable == null) {
      return;
    }
    try
    {
      closeable.close();
    }
    catch (IOException ignored) {}
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.update_build_frag, paramViewGroup, false);
  }
  
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    startUpdateTask();
  }
  
  private void startUpdateTask()
  {
    try
    {
      // The bar is looked up in the activity's views rather than the fragment's, so the activity
      // layout must contain R.id.progressBar.
      progressBar = ((ProgressBar)getActivity().findViewById(R.id.progressBar));
      new ApkDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      return;
    }
    catch (Exception localException)
    {
      unnamed.ErrorReporter.report(localException, true);
    }
  }
  
  class ApkDownloadTask
    extends AsyncTask<Void, Void, Void>
  {
    private ApkDownloadTask() {}
    
      @Override
      protected Void doInBackground(Void... params)
      {
          downloadBuild();
          return null;
      }
      protected void onPreExecute()
      {
          try
          {
              progressBar.setVisibility(View.VISIBLE);
          }
          catch (Exception localException)
          {
              ErrorReporter.report(localException, false);
          }
      }
    
    protected void installApk(Void paramVoid)
    {
      try
      {
          progressBar.setVisibility(View.INVISIBLE);
      }
      catch (Exception localException2) {}
      // The bar is hidden first, so it disappears even when the download failed.
      if (!buildDownloaded) {
        return;
      }
      try
      {
        File localFile = new File(getActivity().getFilesDir(), "app.apk");
        // Made readable by all, not just the owner, so that the installer, which runs outside this
        // app, can read a file in the private files directory.
        localFile.setReadable(true, false);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
        return;
      }
      catch (Exception localException1) {
        unnamed.ErrorReporter.report(localException1, false);
      }
    }
      @Override
      protected void onPostExecute(Void o)
      {
          installApk(o);
      }
  }
}
