/*
 * Lets the user pick a time slice of a video and a snap interval for it. onCreateView takes the
 * video path from VideoApp and binds the player, the two-thumb slice seek bar and thirty frame
 * thumbnails. Tapping a thumbnail marks that frame and writes its index divided by ten, from 0.1
 * to 3.0, into snapTimeView. initVideoPlayer wires the VideoView through static fields: once the
 * media is prepared, the seek bar spans the whole clip, and each thumb move is copied into
 * snapState and into VideoApp.sliceLeft and sliceRight. The play button starts playback at the
 * left bound, and ProgressHandler keeps the seek bar's marker in step with it; because this state
 * is static, every onCreateView rebinds it to the newest views, and initVideoPlayer needs seekBar,
 * videoView and playButton assigned first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.concurrent.TimeUnit;

import photoginc.videotoimage.R;
import photoginc.videotoimage.VideoSliceSeekBarH;

/**
 * The static members are shared by the static player methods, the click listeners and
 * ProgressHandler, while the instance fields hold only the frame picker views of the current view.
 */
public class VideoSnapFragment extends BaseFragment {

	/**
	 * Static so that initVideoPlayer, togglePlayback and ProgressHandler, which are all static,
	 * can reach the views; each onCreateView overwrites these with the newly inflated ones.
	 */
	public static ImageView playButton;
	/**
	 * Replaced in onCreateView by the object the activity retained across a configuration change,
	 * if there is one, so that the path and slice bounds carry over.
	 */
	public static SliceState snapState = new SliceState();
	static TextView leftPointerView;
	static TextView rightPointerView;
	public static VideoView videoView;
	/**
	 * Flipped by the play button and set back to false when the clip completes or when
	 * ProgressHandler pauses at the right bound; it decides between the play and pause icons.
	 */
	public static Boolean playing = false;
	/**
	 * Right bound as "hh:mm:ss" text; after preparation it holds the whole clip's length until a
	 * thumb moves.
	 */
	static String durationText;
	/**
	 * Left bound as "hh:mm:ss" text; keeps "00" until the seek bar first reports a change.
	 */
	static String leftTimeText = "00";
	/**
	 * Slice bounds in milliseconds as last reported by the seek bar, mirrored into VideoApp.
	 */
	static int leftProgress;
	static int rightProgress;
	static VideoSliceSeekBarH seekBar;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that initializes this
	 * class, so that thread must have a Looper, such as the main thread, and every message is then
	 * handled there.
	 */
	public static ProgressHandler progressHandler = new ProgressHandler();
	InputMethodManager inputMethodManager;
	/**
	 * Caption of frame N; the selected frame's caption is white and every other caption is black.
	 */
	TextView label1;
	TextView label2;
	TextView label3;
	TextView label4;
	TextView label5;
	TextView label6;
	TextView label7;
	TextView label8;
	TextView label9;
	TextView label10;
	TextView label11;
	TextView label12;
	TextView label13;
	TextView label14;
	TextView label15;
	TextView label16;
	TextView label17;
	TextView label18;
	TextView label19;
	TextView label20;
	TextView label21;
	TextView label22;
	TextView label23;
	TextView label24;
	TextView label25;
	TextView label26;
	TextView label27;
	TextView label28;
	TextView label29;
	TextView label30;
	/**
	 * Shows the chosen snap interval, which is the selected frame index divided by ten.
	 */
	public static TextView snapTimeView;
	ImageLoader imageLoader;
	String videoPath;
	
	/**
	 * Tap target for frame N; its listener selects that frame.
	 */
	RelativeLayout frame1Select;
	RelativeLayout frame2Select;
	RelativeLayout frame3Select;
	RelativeLayout frame4Select;
	RelativeLayout frame5Select;
	RelativeLayout frame6Select;
	RelativeLayout frame7Select;
	RelativeLayout frame8Select;
	RelativeLayout frame9Select;
	RelativeLayout frame10Select;
	RelativeLayout frame11Select;
	RelativeLayout frame12Select;
	RelativeLayout frame13Select;
	RelativeLayout frame14Select;
	RelativeLayout frame15Select;
	RelativeLayout frame16Select;
	RelativeLayout frame17Select;
	RelativeLayout frame18Select;
	RelativeLayout frame19Select;
	RelativeLayout frame20Select;
	RelativeLayout frame21Select;
	RelativeLayout frame22Select;
	RelativeLayout frame23Select;
	RelativeLayout frame24Select;
	RelativeLayout frame25Select;
	RelativeLayout frame26Select;
	RelativeLayout frame27Select;
	RelativeLayout frame28Select;
	RelativeLayout frame29Select;
	RelativeLayout frame30Select;
	
	/**
	 * Shows image_border normally and image_border_pressed while frame N is selected.
	 */
	ImageView frame1Image;
	ImageView frame2Image;
	ImageView frame3Image;
	ImageView frame4Image;
	ImageView frame5Image;
	ImageView frame6Image;
	ImageView frame7Image;
	ImageView frame8Image;
	ImageView frame9Image;
	ImageView frame10Image;
	ImageView frame11Image;
	ImageView frame12Image;
	ImageView frame13Image;
	ImageView frame14Image;
	ImageView frame15Image;
	ImageView frame16Image;
	ImageView frame17Image;
	ImageView frame18Image;
	ImageView frame19Image;
	ImageView frame20Image;
	ImageView frame21Image;
	ImageView frame22Image;
	ImageView frame23Image;
	ImageView frame24Image;
	ImageView frame25Image;
	ImageView frame26Image;
	ImageView frame27Image;
	ImageView frame28Image;
	ImageView frame29Image;
	ImageView frame30Image;
	
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		 View localView = layoutInflater.inflate(R.layout.tab_photos, container, false);
		 // The flag is static and may still be true from an earlier instance, so the new play
		 // button must start in the paused state.
		 playing = false;
		 
		 initImageLoader();
			  
	        // The title is the name that VideoApp derives from the path, plus "_Snap_" and the
	        // current time in milliseconds, so each view creation yields a new title.
	        if(VideoApp.videoPath!=null){
	        	 videoPath = VideoApp.videoPath;
	        		 snapState.setVideoPath(videoPath);
	        	        VideoApp.currentTitle=VideoApp.getFileNameWithoutExtension(videoPath)+"_Snap_"+System.currentTimeMillis();
	        	}
		
			
    		 inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			
			// These three views and the two pointer labels are static and must be set before
			// initVideoPlayer, which reads them.
			seekBar =  (VideoSliceSeekBarH)localView.findViewById(R.id.seek_bar);
			videoView =  (VideoView) localView.findViewById(R.id.videoView);
			playButton =  (ImageView) localView.findViewById(R.id.btnPlayVideo);
			leftPointerView = (TextView) localView.findViewById(R.id.left_pointer);
			rightPointerView = (TextView) localView.findViewById(R.id.right_pointer);
			
			// Keeps only the text after the last slash, then drops everything from the last dot
			// on: "/sdcard/DCIM/clip.mp4" gives "clip.mp4" and then "clip". For a name without a
			// dot, lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
			String fileNameWithOutExt = videoPath.substring(videoPath.lastIndexOf("/")+1);
			fileNameWithOutExt = fileNameWithOutExt.substring(0, fileNameWithOutExt.lastIndexOf("."));
			
			// Hands the play button to VideoApp so that code outside the fragment can reach it.
			VideoApp.thumbnailView=playButton;
			
			snapTimeView = (TextView) localView.findViewById(R.id.snaptime);
			
			// The default interval matches frame 20: formatTenths(20) computes 0.1F * 20 = 2.0 and
			// shows it as "2.0".
			snapTimeView.setText(formatTenths(20));
			// Returns the object the activity handed over from before a configuration change, or
			// null on a fresh start. When present, it replaces the static snapState; otherwise the
			// path is set again on the existing object.
			final Object retainedState = getActivity().getLastNonConfigurationInstance();
			if (retainedState != null)
				snapState = (SliceState)retainedState;
			else
				snapState.setVideoPath(videoPath);

			// initVideoPlayer reads VideoApp.videoPath rather than the local field, and it needs
			// the static views that were bound just above.
			initVideoPlayer();
			
			// Caption N pairs with frame N through the layout ids txtN, fN_select and frameN.
			label1= (TextView) localView.findViewById(R.id.txt1);
			label2= (TextView) localView.findViewById(R.id.txt2);
			label3= (TextView) localView.findViewById(R.id.txt3);
			label4= (TextView) localView.findViewById(R.id.txt4);
			label5= (TextView) localView.findViewById(R.id.txt5);
			label6= (TextView) localView.findViewById(R.id.txt6);
			label7= (TextView) localView.findViewById(R.id.txt7);
			label8= (TextView) localView.findViewById(R.id.txt8);
			label9= (TextView) localView.findViewById(R.id.txt9);
			label10= (TextView) localView.findViewById(R.id.txt10);
			
			label11= (TextView) localView.findViewById(R.id.txt11);
			label12= (TextView) localView.findViewById(R.id.txt12);
			label13= (TextView) localView.findViewById(R.id.txt13);
			label14= (TextView) localView.findViewById(R.id.txt14);
			label15= (TextView) localView.findViewById(R.id.txt15);
			label16= (TextView) localView.findViewById(R.id.txt16);
			label17= (TextView) localView.findViewById(R.id.txt17);
			label18= (TextView) localView.findViewById(R.id.txt18);
			label19= (TextView) localView.findViewById(R.id.txt19);
			label20= (TextView) localView.findViewById(R.id.txt20);
			
			label21= (TextView) localView.findViewById(R.id.txt21);
			label22= (TextView) localView.findViewById(R.id.txt22);
			label23= (TextView) localView.findViewById(R.id.txt23);
			label24= (TextView) localView.findViewById(R.id.txt24);
			label25= (TextView) localView.findViewById(R.id.txt25);
			label26= (TextView) localView.findViewById(R.id.txt26);
			label27= (TextView) localView.findViewById(R.id.txt27);
			label28= (TextView) localView.findViewById(R.id.txt28);
			label29= (TextView) localView.findViewById(R.id.txt29);
			label30= (TextView) localView.findViewById(R.id.txt30);
			
			frame1Select= (RelativeLayout) localView.findViewById(R.id.f1_select);
			frame2Select= (RelativeLayout) localView.findViewById(R.id.f2_select);
			frame3Select= (RelativeLayout) localView.findViewById(R.id.f3_select);
			frame4Select= (RelativeLayout) localView.findViewById(R.id.f4_select);
			frame5Select= (RelativeLayout) localView.findViewById(R.id.f5_select);
			frame6Select= (RelativeLayout) localView.findViewById(R.id.f6_select);
			frame7Select= (RelativeLayout) localView.findViewById(R.id.f7_select);
			frame8Select= (RelativeLayout) localView.findViewById(R.id.f8_select);
			frame9Select= (RelativeLayout) localView.findViewById(R.id.f9_select);
			frame10Select= (RelativeLayout) localView.findViewById(R.id.f10_select);
			frame11Select= (RelativeLayout) localView.findViewById(R.id.f11_select);
			frame12Select= (RelativeLayout) localView.findViewById(R.id.f12_select);
			frame13Select= (RelativeLayout) localView.findViewById(R.id.f13_select);
			frame14Select= (RelativeLayout) localView.findViewById(R.id.f14_select);
			frame15Select= (RelativeLayout) localView.findViewById(R.id.f15_select);
			frame16Select= (RelativeLayout) localView.findViewById(R.id.f16_select);
			frame17Select= (RelativeLayout) localView.findViewById(R.id.f17_select);
			frame18Select= (RelativeLayout) localView.findViewById(R.id.f18_select);
			frame19Select= (RelativeLayout) localView.findViewById(R.id.f19_select);
			frame20Select= (RelativeLayout) localView.findViewById(R.id.f20_select);
			frame21Select= (RelativeLayout) localView.findViewById(R.id.f21_select);
			frame22Select= (RelativeLayout) localView.findViewById(R.id.f22_select);
			frame23Select= (RelativeLayout) localView.findViewById(R.id.f23_select);
			frame24Select= (RelativeLayout) localView.findViewById(R.id.f24_select);
			frame25Select= (RelativeLayout) localView.findViewById(R.id.f25_select);
			frame26Select= (RelativeLayout) localView.findViewById(R.id.f26_select);
			frame27Select= (RelativeLayout) localView.findViewById(R.id.f27_select);
			frame28Select= (RelativeLayout) localView.findViewById(R.id.f28_select);
			frame29Select= (RelativeLayout) localView.findViewById(R.id.f29_select);
			frame30Select= (RelativeLayout) localView.findViewById(R.id.f30_select);
			
			frame1Image= (ImageView) localView.findViewById(R.id.frame1);
			frame2Image= (ImageView) localView.findViewById(R.id.frame2);
			frame3Image= (ImageView) localView.findViewById(R.id.frame3);
			frame4Image= (ImageView) localView.findViewById(R.id.frame4);
			frame5Image= (ImageView) localView.findViewById(R.id.frame5);
			frame6Image= (ImageView) localView.findViewById(R.id.frame6);
			frame7Image= (ImageView) localView.findViewById(R.id.frame7);
			frame8Image= (ImageView) localView.findViewById(R.id.frame8);
			frame9Image= (ImageView) localView.findViewById(R.id.frame9);
			frame10Image= (ImageView) localView.findViewById(R.id.frame10);
			
			frame11Image= (ImageView) localView.findViewById(R.id.frame11);
			frame12Image= (ImageView) localView.findViewById(R.id.frame12);
			frame13Image= (ImageView) localView.findViewById(R.id.frame13);
			frame14Image= (ImageView) localView.findViewById(R.id.frame14);
			frame15Image= (ImageView) localView.findViewById(R.id.frame15);
			frame16Image= (ImageView) localView.findViewById(R.id.frame16);
			frame17Image= (ImageView) localView.findViewById(R.id.frame17);
			frame18Image= (ImageView) localView.findViewById(R.id.frame18);
			frame19Image= (ImageView) localView.findViewById(R.id.frame19);
			frame20Image= (ImageView) localView.findViewById(R.id.frame20);
			
			frame21Image= (ImageView) localView.findViewById(R.id.frame21);
			frame22Image= (ImageView) localView.findViewById(R.id.frame22);
			frame23Image= (ImageView) localView.findViewById(R.id.frame23);
			frame24Image= (ImageView) localView.findViewById(R.id.frame24);
			frame25Image= (ImageView) localView.findViewById(R.id.frame25);
			frame26Image= (ImageView) localView.findViewById(R.id.frame26);
			frame27Image= (ImageView) localView.findViewById(R.id.frame27);
			frame28Image= (ImageView) localView.findViewById(R.id.frame28);
			frame29Image= (ImageView) localView.findViewById(R.id.frame29);
			frame30Image= (ImageView) localView.findViewById(R.id.frame30);
			
			
			// Must run after all 30 labels and frame images are assigned, because resetTextColors
			// touches every one of them. Frame 20 is then shown as selected, matching the 2.0 above.
			resetTextColors();
			label20.setTextColor(Color.WHITE);
			frame20Image.setImageResource(R.drawable.image_border_pressed);
			
			// Every frame listener follows the same three steps: clear all highlights, highlight
			// its own caption and border, then show its index over ten; tapping frame 1 shows
			// "0.1".
			frame1Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label1.setTextColor(Color.WHITE);
					  frame1Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(1));
					 
				  }
				}); 
			
			frame2Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label2.setTextColor(Color.WHITE);
					  frame2Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(2));
				  }
				});
			
			frame3Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label3.setTextColor(Color.WHITE);
					  frame3Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(3));
				  }
				});
			
			frame4Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label4.setTextColor(Color.WHITE);
					  frame4Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(4));
				  }
				});
			
			frame5Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label5.setTextColor(Color.WHITE);
					  frame5Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(5));
				  }
				});
			
			frame6Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label6.setTextColor(Color.WHITE);
					  frame6Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(6));
				  }
				});
			
			frame7Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label7.setTextColor(Color.WHITE);
					  frame7Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(7));
				  }
				});
			
			frame8Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label8.setTextColor(Color.WHITE);
					  frame8Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(8));
				  }
				});
			
			frame9Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label9.setTextColor(Color.WHITE);
					  frame9Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(9));
				  }
				});
			
			frame10Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label10.setTextColor(Color.WHITE);
					  frame10Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(10));
				  }
				});
			
			frame11Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label11.setTextColor(Color.WHITE);
					  frame11Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(11));
				  }
				});
			
			frame12Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label12.setTextColor(Color.WHITE);
					  frame12Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(12));
				  }
				});
			
			frame13Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label13.setTextColor(Color.WHITE);
					  frame13Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(13));
				  }
				});
			
			frame14Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label14.setTextColor(Color.WHITE);
					  frame14Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(14));
				  }
				});
			
			frame15Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label15.setTextColor(Color.WHITE);
					  frame15Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(15));
				  }
				});
			
			frame16Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label16.setTextColor(Color.WHITE);
					  frame16Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(16));
				  }
				});
			
			frame17Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label17.setTextColor(Color.WHITE);
					  frame17Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(17));
				  }
				});
			
			frame18Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label18.setTextColor(Color.WHITE);
					  frame18Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(18));
				  }
				});
			
			frame19Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label19.setTextColor(Color.WHITE);
					  frame19Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(19));
				  }
				});
			
			frame20Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label20.setTextColor(Color.WHITE);
					  frame20Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(20));
				  }
				});
			
			frame21Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label21.setTextColor(Color.WHITE);
					  frame21Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(21));
				  }
				});
			
			frame22Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label22.setTextColor(Color.WHITE);
					  frame22Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(22));
				  }
				});
			
			frame23Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label23.setTextColor(Color.WHITE);
					  frame23Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(23));
				  }
				});
			
			frame24Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label24.setTextColor(Color.WHITE);
					  frame24Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(24));
				  }
				});
			
			frame25Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label25.setTextColor(Color.WHITE);
					  frame25Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(25));
				  }
				});
			
			frame26Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label26.setTextColor(Color.WHITE);
					  frame26Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(26));
				  }
				});
			
			frame27Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label27.setTextColor(Color.WHITE);
					  frame27Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(27));
				  }
				});
			
			frame28Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label28.setTextColor(Color.WHITE);
					  frame28Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(28));
				  }
				});
			
			frame29Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label29.setTextColor(Color.WHITE);
					  frame29Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(29));
				  }
				});
			
			// The last and largest choice: 0.1F * 30 is printed to one decimal as "3.0".
			frame30Select.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  resetTextColors();
					  label30.setTextColor(Color.WHITE);
					  frame30Image.setImageResource(R.drawable.image_border_pressed);
					  snapTimeView.setText(formatTenths(30));
				  }
				});
			
			// Publishes the player so that code outside the fragment can reach it.
			VideoApp.videoView=videoView;
			 
			// Any exception thrown by the media query is caught and ignored, so the view is still
			// returned.
			try{
				queryVideoByPath(getActivity(),videoPath);
			}catch(Exception e){
				
			}
			// Logs the screen height stored in VideoApp under an empty tag.
			Log.e("", " == System Calcute Time "+VideoApp.screenHeight);
			return localView;
		}
	
	/**
	 * Hands the shared ImageLoader its settings on every view creation; it keeps the first and
	 * ignores the rest. It caches in memory and on disk, decodes as RGB_565, which uses 2 bytes
	 * per pixel instead of the 4 bytes of ARGB_8888, and fades images in over 400 ms.
	 */
	private void initImageLoader() {
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
		.memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(new DisplayImageOptions.Builder()
		.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(400)).build()).build();
		// The same singleton comes back each time; it must be configured before any display call.
		imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(config);
		}
	
	/**
	 * Turns a count of tenths into one-decimal text: 7 gives 0.7, shown as "0.7". String.format
	 * uses the default locale, so some locales print "0,7".
	 */
	public String formatTenths(int tenths) {
		return String.format("%.01f", 0.1F * tenths);
	}
	
	/**
	 * Builds "h:m:ss" text from milliseconds. The padded flag adds a leading zero to hours and
	 * minutes below 10; seconds are always padded. For 3,725,000 ms, hr is 1 and min is 62, shown
	 * as 62 % 60 = 2, and sec is (3,725,000 - 3,720,000) / 1000 = 5, giving "01:02:05", or
	 * "1:2:05" unpadded. Integer division truncates toward zero, so -1 gives "00:00:00".
	 */
	public static String formatMillis(final int millis, boolean padded) {
	    final int hr = millis / 3600000;
	    final int min = (millis / 60000);
	    String time = "";
	    time += (padded && hr < 10 ? "0" : "") + hr + ":";
	    time += (padded && min % 60 < 10 ? "0" : "") + (min % 60) + ":";
	    final int sec = (millis - (min * 1000 * 60)) / 1000;
	    time += (sec < 10 ? "0" : "") + sec;
	    return time;
	}
	
/**
 * Static setup of the shared player. It reads the static views, so onCreateView must bind them
 * first, and calling it again replaces the listeners on those same views.
 */
public static void initVideoPlayer(){
	videoView
		.setVideoPath(VideoApp.videoPath);
		// Seeks 200 ms in so that a frame past the very start shows before playback; any exception
		// from the seek is ignored.
		try{videoView
		.seekTo(200);}catch(Exception e){}
		
		// At the natural end of the clip, the button goes back to the play icon and the flag to
		// false, so the next tap starts again from the left bound.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				videoView.pause();
				playButton.setImageResource(R.drawable.play);
				playing = false;
			}
		});
		
		// The seek bar is wired only here because its range needs the duration, which the
		// MediaPlayer reports once it is prepared.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
		videoView.requestFocus();
		
		// Each thumb move updates the pointer labels, snapState, the static bounds and VideoApp,
		// so all four hold the same slice.
		seekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
            @Override
            public void onSeekBarValueChanged(int left, int right) {
            	 Log.e("", "Left "+left);
            	 Log.e("", "Right "+right);
            	 // When getSelectedThumb returns 1, the video jumps to the left bound so its frame
            	 // shows; any other value only logs.
            	 if(seekBar.getSelectedThumb()==1){
            		 Log.e("", "Video View Seekbar seek "+seekBar.getLeftProgress());
            		 videoView.seekTo(seekBar.getLeftProgress());
                	 
            	 }else{
            		 Log.e("", "==running ");
            	 }
                // The pointers get "mm:ss" text, while the same values go into leftTimeText and
                // durationText as "hh:mm:ss".
                leftPointerView.setText(formatDuration(left));
                rightPointerView.setText(formatDuration(right));
                leftTimeText = formatMillis(left, true);
                snapState.setSliceLeft(left);
                durationText = formatMillis(right, true);
                snapState.setSliceRight(right);
                leftProgress = left;
                rightProgress = right;
                
              
                VideoApp.sliceLeft=leftProgress;
                VideoApp.sliceRight=rightProgress;
            }
        });
		
		// The range runs from 0 to the duration, with both thumbs at the ends, and a minimum gap
		// of 0 lets the thumbs meet. For a 90,500 ms clip, durationText becomes "00:01:30" and the
		// slice runs from 0 to 90,500.
		durationText = formatMillis(mediaPlayer.getDuration(), true);
		seekBar.setMaxValue(mediaPlayer.getDuration());
		seekBar.setLeftProgress(0);
		seekBar.setRightProgress(mediaPlayer.getDuration());
		seekBar.setProgressMinDiff(0);
		
		}
		});
		
		// The flag and icon flip first; togglePlayback then decides by what the VideoView reports
		// as playing, not by the flag.
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playing = !playing;
				if (playing)
				{
					playButton.setImageResource(R.drawable.pause);
				} else {
					playButton.setImageResource(R.drawable.play);
				}
				
				
				togglePlayback();
			}
		});
		// Runs before preparation, when the VideoView may not know the duration yet; onPrepared
		// overwrites this value with the real length.
		durationText = formatMillis(videoView.getDuration(), true);
		
}
	
	/**
	 * Pausing unblocks the slice and hides the play marker. Starting always restarts at the left
	 * bound, shows the marker there and begins polling, so a paused clip does not resume
	 * mid-slice.
	 */
	private static void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            seekBar.setSliceBlocked(false);
            seekBar.hidePlayProgress();
        } else {
            videoView.seekTo(seekBar.getLeftProgress());
            videoView.start();
            seekBar.showPlayProgress(seekBar.getLeftProgress());
            progressHandler.scheduleUpdate();
        }
    }
	
	// Moves the seek bar's play marker every 50 ms and stops playback at the right slice bound.
	public static class ProgressHandler extends Handler {
        /**
         * True only while an update message is queued; scheduleUpdate sends nothing while it is
         * set.
         */
        private boolean scheduled = false;

        private void scheduleUpdate() {
            if (!scheduled) {
                scheduled = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Cleared before anything else so that the delayed task can queue the next message.
            scheduled = false;
            seekBar.showPlayProgress(videoView.getCurrentPosition());
            // Stops when playback has ended or has reached the right bound. With a right bound of
            // 5,000 ms, a poll at 5,030 ms pauses, so playback can run past the bound by about one
            // polling interval.
            if (!videoView.isPlaying() || videoView.getCurrentPosition() >= seekBar.getRightProgress()) {
            	// When playback has already stopped, whether by the user or at the clip's end,
            	// only the marker and the slice block are cleared.
            	if(videoView.isPlaying()){
            		videoView.pause();
                	playing = false;
                    playButton.setImageResource(R.drawable.play);
            	}
              
                seekBar.setSliceBlocked(false);
                seekBar.hidePlayProgress();
            } else {
                // Schedules the next poll: updateTask calls scheduleUpdate, which sends message 0
                // back here, roughly twenty times a second.
                postDelayed(updateTask, 50);
            }
        }

        /**
         * Goes through scheduleUpdate so that each delayed poll still passes the scheduled check.
         */
        private Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                scheduleUpdate();
            }
        };
    }
	
	/**
	 * Formats total minutes and leftover seconds as "mm:ss": 125,400 ms gives 2 minutes and 125 -
	 * 120 = 5 seconds, so "02:05". Minutes do not wrap at 60, so 3,725,000 ms gives "62:05".
	 */
	public static String formatDuration(long duration) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -   TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }
	
	 /**
	  * Looks the video up in MediaStore with a LIKE match on its file path, with % on both sides,
	  * ordered by descending _ID, so the first row is the match with the highest _ID. Any % or _
	  * inside the path also acts as a LIKE wildcard. managedQuery leaves the cursor's lifecycle to
	  * the activity.
	  */
	 public void queryVideoByPath(Context context,String path)  {
			Cursor cursor = getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
					new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, 
					MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.ALBUM }, 
					MediaStore.Video.Media.DATA +" "+" like ?", new String[] { "%"+path+"%" }, " "+MediaStore.Video.Media._ID+ " DESC");
			// On a match, builds the content URI from the id that CursorHelper reads, then fetches
			// the DATA and _ID columns of that row; with no match, nothing happens.
			if (cursor.moveToFirst()) {
				Uri imageUri = Uri.withAppendedPath(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						CursorHelper.getVideoId(cursor));
				cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

				
				long id = cursor.getLong(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				
			}
	    } 
	 
	 /**
	  * Returns all thirty frames to the unselected look, a black caption and a plain border. Every
	  * selection path calls this before styling its own frame, so at most one frame stays
	  * highlighted.
	  */
	 public void resetTextColors(){
		
			label1.setTextColor(Color.BLACK);
			label2.setTextColor(Color.BLACK);
			label3.setTextColor(Color.BLACK);
			label4.setTextColor(Color.BLACK);
			label5.setTextColor(Color.BLACK);
			label6.setTextColor(Color.BLACK);
			label7.setTextColor(Color.BLACK);
			label8.setTextColor(Color.BLACK);
			label9.setTextColor(Color.BLACK);
			label10.setTextColor(Color.BLACK);
			
			label11.setTextColor(Color.BLACK);
			label12.setTextColor(Color.BLACK);
			label13.setTextColor(Color.BLACK);
			label14.setTextColor(Color.BLACK);
			label15.setTextColor(Color.BLACK);
			label16.setTextColor(Color.BLACK);
			label17.setTextColor(Color.BLACK);
			label18.setTextColor(Color.BLACK);
			label19.setTextColor(Color.BLACK);
			label20.setTextColor(Color.BLACK);
			
			label21.setTextColor(Color.BLACK);
			label22.setTextColor(Color.BLACK);
			label23.setTextColor(Color.BLACK);
			label24.setTextColor(Color.BLACK);
			label25.setTextColor(Color.BLACK);
			label26.setTextColor(Color.BLACK);
			label27.setTextColor(Color.BLACK);
			label28.setTextColor(Color.BLACK);
			label29.setTextColor(Color.BLACK);
			label30.setTextColor(Color.BLACK);
			
			  frame1Image.setImageResource(R.drawable.image_border);
			  frame2Image.setImageResource(R.drawable.image_border);
			  frame3Image.setImageResource(R.drawable.image_border);
			  frame4Image.setImageResource(R.drawable.image_border);
			  frame5Image.setImageResource(R.drawable.image_border);
			  frame6Image.setImageResource(R.drawable.image_border);
			  frame7Image.setImageResource(R.drawable.image_border);
			  frame8Image.setImageResource(R.drawable.image_border);
			  frame9Image.setImageResource(R.drawable.image_border);
			  frame10Image.setImageResource(R.drawable.image_border);
			  frame11Image.setImageResource(R.drawable.image_border);
			  frame12Image.setImageResource(R.drawable.image_border);
			  frame13Image.setImageResource(R.drawable.image_border);
			  frame14Image.setImageResource(R.drawable.image_border);
			  frame15Image.setImageResource(R.drawable.image_border);
			  frame16Image.setImageResource(R.drawable.image_border);
			  frame17Image.setImageResource(R.drawable.image_border);
			  frame18Image.setImageResource(R.drawable.image_border);
			  frame19Image.setImageResource(R.drawable.image_border);
			  frame20Image.setImageResource(R.drawable.image_border);
			  frame21Image.setImageResource(R.drawable.image_border);
			  frame22Image.setImageResource(R.drawable.image_border);
			  frame23Image.setImageResource(R.drawable.image_border);
			  frame24Image.setImageResource(R.drawable.image_border);
			  frame25Image.setImageResource(R.drawable.image_border);
			  frame26Image.setImageResource(R.drawable.image_border);
			  frame27Image.setImageResource(R.drawable.image_border);
			  frame28Image.setImageResource(R.drawable.image_border);
			  frame29Image.setImageResource(R.drawable.image_border);
			  frame30Image.setImageResource(R.drawable.image_border);
			 
			
		}

}
