/*
 * Runs a real-name verification form: it loads the user's stored identity record and option lists
 * from the server, fills the form, and enables the next button only when all fields and images are
 * present, then submits the edited values. Three image slots (10 face, 11 ID front, 12 ID back)
 * open an action sheet that can preview the current image or start a capture. When
 * faceIdentificationType is "st" the capture activities start directly; for any other value a
 * background license check first posts a message to mHandler, which starts them. Results come back
 * through onActivityResult and are uploaded as multipart form data, with request codes 100/101/102
 * sent as upload types 1/2/3. The returned URL updates realNameInfo and the slot image, and most
 * handlers read realNameInfo, so they depend on queryRealNameInfo having succeeded first.
 */
package com.jalrotro.baoduoduo.ui.fragment.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bm.library.PhotoView;
import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.RealNameBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.callback.ActionCallback;
import com.jalrotro.baoduoduo.callback.PermissionCallback;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.util.ImageLoader;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.vo.AddressVo;
import com.jalrotro.baoduoduo.vo.RadioVo;
import com.jalrotro.baoduoduo.vo.RealNameInfoVo;
import com.jalrotro.baoduoduo.vo.SystemParams;
import com.jalrotro.baoduoduo.widgets.ActionSheetDialog;
import com.jalrotro.baoduoduo.widgets.OptionsDialog;
import com.jalrotro.baoduoduo.widgets.SimpleAnimationListener;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.liveness.motion.util.Settings;
import com.sensetime.sample.common.idcard.IdCardActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RealNameFragment extends BaseFragment<RealNameBinding> implements View.OnClickListener {

    /**
     * Positions of the selected province, city and area inside addressList and its nested children
     * lists. findAddressText and the picker callback write them, and the picker opens with them as
     * its initial selection.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;

    /**
     * Server ids of the chosen province, city and area. They are sent by submitRealName and
     * compared with realNameInfo on exit to decide whether leaving needs confirmation.
     */
    private int provinceId;
    private int cityId;
    private int areaId;

    /**
     * Positions in the matching RadioVo lists, used only as each picker's starting selection; the
     * *Value fields below hold the option values that are actually submitted.
     */
    private int educationIndex;
    private int maritalStatusIndex;
    private int residenceTimeIndex;

    private String title;

    private int educationValue;//教育程度
    private int maritalStatusValue;//婚姻状况
    private int lengthOfStayValue;//居住时长

    /**
     * Current text of the name, card number and detail address fields, kept up to date by the text
     * watchers and reset by fillFormFromInfo; only the exit check reads them.
     */
    private String userName;
    private String userCardNo;
    private String userAddress;
    /**
     * Selects the capture path. "st" starts MotionLivenessActivity or IdCardActivity directly and
     * reads results through handleFileResult; any other value goes through runLivenessLicenseCheck
     * and handleSdkResult. The value is also sent with every upload, and it is null until
     * requestSystemParams succeeds.
     */
    private String faceIdentificationType;

    /**
     * Last record returned by queryRealNameInfo, null until then; showImageActionSheet returns
     * early while it is null. Uploads write new image URLs and recognized name or card values back
     * into it.
     */
    private RealNameInfoVo realNameInfo;
    private List<AddressVo> addressList;
    private List<RadioVo> educationOptions;
    private List<RadioVo> maritalStatusOptions;
    private List<RadioVo> residenceTimeOptions;

    /**
     * Holds at most one open sheet; dismissActionSheet closes it and clears the reference before a
     * new sheet is built.
     */
    private ActionSheetDialog actionSheet;
    /**
     * Image URL for the preview item, set by showImageActionSheet from the tapped slot's URL just
     * before that item is added, and read when the item is clicked.
     */
    private Object pendingImageSource = "";

    private File captureFile;
    /**
     * Full-screen viewer created by showPhotoPreview inside flBrowser. While it is non-null and
     * visible a preview is open, which onBackPressed checks; it is set back to null once the
     * closing animation ends.
     */
    private PhotoView photoView;

    /**
     * Readiness flags for the submit button. The three image flags come from loaded or uploaded
     * URLs and the other five from text watchers; updateSubmitButton enables btnNext only when all
     * eight are true.
     */
    private boolean hasFaceImage;
    private boolean hasFrontImage;
    private boolean hasBackImage;
    private boolean hasUserName;
    private boolean hasCardNo;
    private boolean hasEducation;
    private boolean hasAddress;
    private boolean hasDetailAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_name;
    }

    @Override
    protected ToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // The order matters: initArguments supplies the title that initStatusBar needs, and the
        // watchers are attached before loadData so that text the loaded record later puts into
        // tvEducation and tvAddress also sets their flags.
        binding.setFragment(this);

        initArguments();
        initStatusBar();
        initTextWatchers();
        loadData();
    }

    @Override
    public boolean onBackPressed() {
        // An open preview is closed through its own click listener, which runs the shrink
        // animation and removes the view; in that case the back press is consumed and the activity
        // stays.
        if (photoView != null && photoView.getVisibility() == View.VISIBLE) {
            photoView.performClick();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        // getArguments() must not be null, or this call throws; a bundle without "page_title"
        // leaves title null, and then no toolbar title or exit handler is installed.
        title = arguments.getString("page_title");
    }

    private void initStatusBar() {
        if (!TextUtils.isEmpty(title)) {
            toolbarHelper.setTitle(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirmation is needed when no record has loaded yet or any edited value
                    // differs from it: name, card number, detail address, the three option values
                    // or the three address ids. For example, changing only education from value 2
                    // to 3 makes educationValue differ, so the dialog shows. Image changes are not
                    // compared.
                    if (realNameInfo == null
                            || !TextUtils.equals(realNameInfo.getUserName(), userName)
                            || !TextUtils.equals(realNameInfo.getUserCardNo(), userCardNo)
                            || !TextUtils.equals(realNameInfo.getUserAddress(), userAddress)
                            || realNameInfo.getUserEducation() != educationValue
                            || realNameInfo.getUserMarriage() != maritalStatusValue
                            || realNameInfo.getLengthOfStay() != lengthOfStayValue
                            || realNameInfo.getUserProvince() != provinceId
                            || realNameInfo.getUserCity() != cityId
                            || realNameInfo.getUserArea() != areaId) {
                        DialogUtil.showConfirmDialog(activity, getString(R.string.real_name_confirm_exit), "取消", "确定", new ActionCallback() {
                            @Override
                            public void onAction() {
                                activity.finish();
                            }
                        });
                    } else {
                        activity.finish();
                    }
                }
            });
        }
    }

    private void initTextWatchers() {
        binding.etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                userName = s;
                if (!TextUtils.isEmpty(s)) {
                    hasUserName = true;
                } else {
                    hasUserName = false;
                }
                updateSubmitButton();
            }
        });
        binding.etCardNo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                userCardNo = s;
                // A card number counts as present only at exactly 18 characters, the same length
                // rule submitRealName applies; for example, 17 characters leave hasCardNo false
                // and the button disabled.
                if (!TextUtils.isEmpty(s) && s.length() == 18) {
                    hasCardNo = true;
                } else {
                    hasCardNo = false;
                }
                updateSubmitButton();
            }
        });
        binding.etAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                userAddress = s;
                if (!TextUtils.isEmpty(s)) {
                    hasDetailAddress = true;
                } else {
                    hasDetailAddress = false;
                }
                updateSubmitButton();
            }
        });
        // Education and region text are set by pickers and by loaded data rather than typed.
        // Watching the views' text lets those setText calls update hasEducation and hasAddress
        // too.
        binding.tvEducation.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    hasEducation = true;
                } else {
                    hasEducation = false;
                }
                updateSubmitButton();
            }
        });
        binding.tvAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    hasAddress = true;
                } else {
                    hasAddress = false;
                }
                updateSubmitButton();
            }
        });
    }

    private void loadData() {
        // Both requests run at once and their replies may arrive in any order, so
        // faceIdentificationType can still be null when the first image sheet opens.
        requestSystemParams();
        loadRealNameInfo(null);
    }

    private void requestSystemParams() {
        HttpManager
                .getApi()
                .getSystemParams()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleSystemParams((SystemParams) data);
                    }

                    protected void handleSystemParams(SystemParams systemParams) {
                        faceIdentificationType = systemParams.getFaceIdentificationType();
                        faceIdentificationType="st";//强制使用senstime
                    }
                });
    }

    /**
     * A non-null optionViewId means showOptionsDialog found the option lists missing; the same
     * dialog is shown again once this reply supplies them. Every successful call also reloads the
     * address list without opening the picker.
     */
    private void loadRealNameInfo(final Integer optionViewId) {
        HttpManager
                .getApi()
                .queryRealNameInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleRealNameInfo((RealNameInfoVo) data);
                    }

                    protected void handleRealNameInfo(RealNameInfoVo realNameInfo) {
                        RealNameFragment.this.realNameInfo = realNameInfo;
                        binding.setUserInfo(realNameInfo);
                        educationOptions = realNameInfo.getUeList();
                        maritalStatusOptions = realNameInfo.getUmList();
                        residenceTimeOptions = realNameInfo.getLsList();

                        // Each non-empty stored URL marks its slot as filled and loads it; an
                        // empty URL leaves that flag unchanged. Back goes to pvIdBack, front to
                        // pvIdHand and face to pvIdFront.
                        if (!TextUtils.isEmpty(realNameInfo.getCardAntiImg())) {
                            hasBackImage = true;
                            ImageLoader.loadFragmentImage(RealNameFragment.this, binding.pvIdBack, R.mipmap.ic_id_back, realNameInfo.getCardAntiImg());
                        }

                        if (!TextUtils.isEmpty(realNameInfo.getCardPositiveImg())) {
                            hasFrontImage = true;
                            ImageLoader.loadFragmentImage(RealNameFragment.this, binding.pvIdHand, R.mipmap.ic_id_front, realNameInfo.getCardPositiveImg());
                        }

                        if (!TextUtils.isEmpty(realNameInfo.getHumanFaceImg())) {
                            hasFaceImage = true;
                            ImageLoader.loadFragmentImage(RealNameFragment.this, binding.pvIdFront, R.mipmap.ic_face, realNameInfo.getHumanFaceImg());
                        }


                        // Only isVerified equal to 1 locks the name and card number fields; null
                        // or any other value leaves them editable.
                        if (realNameInfo.getIsVerified() != null && realNameInfo.getIsVerified() == 1) {
                            binding.etName.setEnabled(false);
                            binding.etCardNo.setEnabled(false);
                        } else {
                            binding.etName.setEnabled(true);
                            binding.etCardNo.setEnabled(true);
                        }

                        // This must run before selectRadioOption, which looks up the *Value fields
                        // that fillFormFromInfo sets from the record.
                        fillFormFromInfo();

                        selectRadioOption(educationOptions, binding.tvEducation, educationValue);
                        selectRadioOption(maritalStatusOptions, binding.tvMarriage, maritalStatusValue);
                        selectRadioOption(residenceTimeOptions, binding.tvLiveTime, lengthOfStayValue);
                        // Runs after the option lists have been assigned above, so the reopened
                        // dialog passes the null check in showOptionsDialog.
                        if (optionViewId != null) {
                            showOptionsDialog(optionViewId);
                        }
                        loadAddressList(false);
                    }
                });
    }

    private void fillFormFromInfo() {
        userName = realNameInfo.getUserName();
        userCardNo = realNameInfo.getUserCardNo();
        userAddress = realNameInfo.getUserAddress();

        provinceId = realNameInfo.getUserProvince();
        cityId = realNameInfo.getUserCity();
        areaId = realNameInfo.getUserArea();

        educationValue = realNameInfo.getUserEducation();
        maritalStatusValue = realNameInfo.getUserMarriage();
        lengthOfStayValue = realNameInfo.getLengthOfStay();
    }

    /**
     * Takes the first option whose value equals targetValue, stores its position in the index
     * field chosen by which TextView was passed, and shows its name. For example, values [1, 2, 3]
     * with target 2 give index 1. With no match the index and text stay as they were; optionList
     * must not be null.
     */
    private void selectRadioOption(List<RadioVo> optionList, TextView targetView, Integer targetValue) {
        for (RadioVo radioVo : optionList) {
            if (radioVo.getValue() == targetValue) {
                int index = optionList.indexOf(radioVo);
                if (targetView == binding.tvLiveTime) {
                    residenceTimeIndex = index;
                } else if (targetView == binding.tvMarriage) {
                    maritalStatusIndex = index;
                } else if (targetView == binding.tvEducation) {
                    educationIndex = index;
                }
                targetView.setText(radioVo.getName());
                break;
            }
        }
    }

    /**
     * With showPicker true, the picker that triggered the load opens once the list arrives.
     * Otherwise, when the record's province, city and area ids are all non-zero, they are turned
     * into display text and picker positions. That branch reads realNameInfo, which the caller has
     * already set.
     */
    private void loadAddressList(final boolean showPicker) {
        HttpManager
                .getApi()
                .getAddress()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleAddressList((List<AddressVo>) data);
                    }

                    protected void handleAddressList(List<AddressVo> addressList) {
                        RealNameFragment.this.addressList = addressList;
                        if (showPicker) {
                            showAddressPicker();
                        } else if (realNameInfo.getUserProvince() != 0 && realNameInfo.getUserCity() != 0 && realNameInfo.getUserArea() != 0) {
                            String addressText = findAddressText(RealNameFragment.this.addressList);
                            binding.tvAddress.setText(addressText);
                        }
                    }
                });
    }

    private void showOptionsDialog(int id) {
        // If any option list is missing, the record is fetched again and its success handler calls
        // back into this method with the same id.
        if (educationOptions == null || maritalStatusOptions == null || residenceTimeOptions == null) {
            loadRealNameInfo(id);
            return;
        }

        switch (id) {
            case R.id.ll_education:
                new OptionsDialog<RadioVo>(activity)
                        .setOptions(educationOptions)
                        .setSelectOptions(educationIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // options1 is the chosen position; the value and the displayed
                                // name are both read from the same list at that position, keeping
                                // the index, value and text in step.
                                educationIndex = options1;
                                educationValue = educationOptions.get(educationIndex).getValue();
                                binding.tvEducation.setText(educationOptions.get(educationIndex).getName());
                            }
                        });
                break;
            case R.id.ll_marital_status:
                new OptionsDialog<RadioVo>(activity)
                        .setOptions(maritalStatusOptions)
                        .setSelectOptions(maritalStatusIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                maritalStatusIndex = options1;
                                maritalStatusValue = maritalStatusOptions.get(maritalStatusIndex).getValue();
                                binding.tvMarriage.setText(maritalStatusOptions.get(maritalStatusIndex).getName());
                            }
                        });
                break;
            case R.id.ll_residence_time:
                new OptionsDialog<RadioVo>(activity)
                        .setOptions(residenceTimeOptions)
                        .setSelectOptions(residenceTimeIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                residenceTimeIndex = options1;
                                lengthOfStayValue = residenceTimeOptions.get(residenceTimeIndex).getValue();
                                binding.tvLiveTime.setText(residenceTimeOptions.get(residenceTimeIndex).getName());
                            }
                        });
                break;
        }
    }

    private void submitRealName() {
        // The local userName shadows the field and holds the trimmed text. The checks run in the
        // order name, card number, education, region and detail address, and each stops with a
        // toast at the first failure; marital status and residence time are sent unchecked.
        String userName = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || !AppInstallUtils.isValidName(userName)) {
            ToastUtil.showToast("请输入10个字以内的汉字姓名");
            return;
        }

        String cardNumber = binding.etCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() != 18) {
            ToastUtil.showToast("请输入正确的二代身份证");
            return;
        }

        if (TextUtils.isEmpty(binding.tvEducation.getText().toString().trim())) {
            ToastUtil.showToast("请选择学历");
            return;
        }

        if (TextUtils.isEmpty(binding.tvAddress.getText().toString().trim())) {
            ToastUtil.showToast("请选择居住地址");
            return;
        }

        String liveAddress = binding.etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(liveAddress)) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }

        // The region ids come from the picker or the loaded record. On success the activity
        // finishes after the toast; failures are left to HttpSubscriber.
        HttpManager
                .getApi()
                .realNameVerify(userName, cardNumber, educationValue, maritalStatusValue, provinceId, cityId, areaId, liveAddress, lengthOfStayValue)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("保存成功");
                        activity.finish();
                    }
                });
    }

    /**
     * type is the slot code (10 face, 11 ID front, 12 ID back), which also drives startCapture;
     * photoView is the slot's view, the start and end point of the preview animation.
     */
    private void showImageActionSheet(final PhotoView photoView,final int type) {
        // Nothing opens until the info has loaded.
        if (realNameInfo == null) return;
        boolean showPreview = false;
        switch (type) {
            case 10:
                if(!TextUtils.isEmpty(realNameInfo.getHumanFaceImg())){
                    showPreview = true;
                    pendingImageSource = realNameInfo.getHumanFaceImg();
                }
                break;
            case 11:
                if(!TextUtils.isEmpty(realNameInfo.getCardPositiveImg())){
                    showPreview = true;
                    pendingImageSource = realNameInfo.getCardPositiveImg();
                }
                break;
            case 12:
                if(!TextUtils.isEmpty(realNameInfo.getCardAntiImg())){
                    showPreview = true;
                    pendingImageSource = realNameInfo.getCardAntiImg();
                }
                break;
        }
        dismissActionSheet();
        actionSheet = new ActionSheetDialog(activity)
                .builder();
        if (showPreview) {
            actionSheet.addSheetItem("查看大图", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.SheetItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showPhotoPreview(photoView,pendingImageSource);
                }
            });
        }
        // The capture item is offered only when isVerified is exactly 0. With null or 1 the sheet
        // holds just the preview item, or no items at all when the slot has no image.
        if (realNameInfo.getIsVerified() != null && realNameInfo.getIsVerified() == 0) {
            actionSheet.addSheetItem(type == 10 ? "智能识别" : "智能扫描", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.SheetItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dismissActionSheet();
                    // For "st" the permission request starts at once. Otherwise, after 400 ms, the
                    // slot is mapped to a license way (10 to 3, 11 to 1, 12 to 2);
                    // runLivenessLicenseCheck sends that same number as its success message.
                    if("st".equals(faceIdentificationType)){
                        requestCaptureAndStoragePermission(type);
                    }else{
                        //当前选择"旷视"识别
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int way = 0;
                                if (type == 10) way = 3;
                                if (type == 11) way = 1;
                                if (type == 12) way = 2;
                                requestCameraPermission(way);
                            }
                        }, 400);
                    }
                }
            });
        }
        actionSheet.setCanceledOutside(true);
        actionSheet.show();
    }

    private void dismissActionSheet() {
        if (actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
        }
    }

    private void requestCameraPermission( final int way) {
        // Only the camera is requested on this path. A denial that is not permanent does nothing;
        // a permanent one shows a permission dialog.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                runLivenessLicenseCheck(way);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                if (alwaysDenied) {
                    activity.showPermissionDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    private void requestCaptureAndStoragePermission(final int type) {
        // Camera and external storage are requested together, and startCapture runs only when the
        // callback reports them granted.
        checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                startCapture(type);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                if (alwaysDenied) {
                    activity.showPermissionDialog("相关权限已被禁止", false);
                }
            }
        });
    }

    /**
     * The license is fetched over the network on a background thread, then the cached license is
     * checked, and the result goes to mHandler so the capture activity starts on the handler's
     * thread. A way other than 1, 2 or 3 sends no message.
     */
    private void runLivenessLicenseCheck(final int way) {

        // Read on the calling thread before the worker starts; the worker only uses the captured
        // value.
        final String uuid = com.megvii.livenesslib.util.ConUtil.getUUIDString(activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(activity);

                //活体检测
                if (way == 3) {
                    LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(activity);
                    manager.registerLicenseManager(livenessLicenseManager);
                    manager.takeLicenseFromNetwork(uuid);
                    // A positive value from checkCachedLicense() counts as authorized. Any other value sends
                    // message 4, which shows the network authorization failure toast.
                    if (livenessLicenseManager.checkCachedLicense() > 0) {
                        mHandler.sendEmptyMessage(3);

                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                }
                //身份证正面
                else if (way == 1) {
                    // Front and back use the same ID card license manager; only the success
                    // message differs, 1 for the front and 2 for the back.
                    IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(activity);
                    manager.registerLicenseManager(idCardLicenseManager);
                    manager.takeLicenseFromNetwork(uuid);
                    if (idCardLicenseManager.checkCachedLicense() > 0) {
                        mHandler.sendEmptyMessage(1);

                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                }
                //身份证反面
                else if (way == 2) {
                    IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(activity);
                    manager.registerLicenseManager(idCardLicenseManager);
                    manager.takeLicenseFromNetwork(uuid);

                    if (idCardLicenseManager.checkCachedLicense() > 0) {
                        mHandler.sendEmptyMessage(2);

                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                }
            }
        }).start();
    }

    private void startCapture(int type) {
        // 10 starts motion liveness, while 11 and 12 scan the ID front and back; any other value
        // starts nothing.
        if (type == 10) {
            startMotionLiveness();
        }

        if (type == 11) {
            startIdCardScan(type);
        }

        if (type == 12) {
            startIdCardScan(type);
        }
    }

    /**
     * Shows a full-screen, zoomable copy of the slot image. The container is made invisible, a new
     * PhotoView is added, and once the image loads it grows from the slot's position while the
     * container fades in; the black background is applied when the fade ends.
     */
    private void showPhotoPreview(final PhotoView photoView, Object pendingImageSource) {
        binding.flBrowser.setVisibility(View.INVISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.flBrowser.setBackgroundColor(0xFF000000);
            }
        });

        // The slot's on-screen geometry, captured once and used both to grow the preview from the
        // slot and to shrink it back.
        final com.bm.library.Info info = photoView.getInfo();
        this.photoView = new PhotoView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.photoView.setLayoutParams(params);
        this.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.flBrowser.addView(this.photoView);
        this.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reverses the opening: touch handling is disabled, the background is
                // cleared, the view animates back to the slot's Info, and only then is the
                // container hidden and emptied.
                RealNameFragment.this.photoView.disenable();
                binding.flBrowser.setBackgroundColor(0);
                RealNameFragment.this.photoView.animaTo(info, new Runnable() {
                    @Override
                    public void run() {
                        binding.flBrowser.setVisibility(View.GONE);
                        binding.flBrowser.removeAllViews();
                        RealNameFragment.this.photoView = null;
                    }
                });
            }
        });

        ImageLoader.loadFragmentImage(this, this.photoView, pendingImageSource, true, new ActionCallback() {
            @Override
            public void onAction() {
                // These steps wait for the image-loaded callback, so the zoom animation and fade
                // run on an image that is already loaded.
                RealNameFragment.this.photoView.enable();
                RealNameFragment.this.photoView.animaFrom(info);
                binding.flBrowser.startAnimation(alphaAnimation);
                binding.flBrowser.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK goes to showSdkError as an error code; for example,
        // RESULT_CANCELED is 0 and maps to the cancel message, while RESULT_FIRST_USER (1) has no
        // case and shows nothing.
        if (resultCode != Activity.RESULT_OK) {
            showSdkError(resultCode);

        } else {
            if("st".equals(this.faceIdentificationType)){
                //“商汤”实现
                handleFileResult(data, requestCode);
            }else{
                //"旷视"实现
                handleSdkResult(data, requestCode);
            }
        }
    }


    //"旷视"
    private void handleSdkResult(Intent data, int requestCode){
        // Request code 100 carries a JSON "result" whose "resultcode" is compared with a string
        // resource id, and only a match leads on to the "images" map and its "image_best" bytes.
        // Codes 101 and 102 carry "side" and "idcardImg". In each case the bytes are saved as a
        // JPG and that path is uploaded.
        if (data != null) {
            if (requestCode == 100 || requestCode == 101 || requestCode == 102) {
                try {

                    String result;

                    if (requestCode == 100) {
                        result = data.getStringExtra("result");
                        JSONObject jsonObject = new JSONObject(result);
                        int resultCode = jsonObject.getInt("resultcode");

                        // A result code that does not match ends silently, with no toast and no
                        // upload.
                        if (resultCode == R.string.verify_success) {
                            Bundle extras = data.getExtras();
                            Map<String, byte[]> images = null;
                            if (extras != null) {
                                Serializable data_map = extras.getSerializable("images");
                                if (data_map != null) {
                                    images = (Map<String, byte[]>) data_map;
                                }
                                if (images == null) {
                                    ToastUtil.showToast("识别失败，请重新识别");
                                    return;
                                }
                                byte[] srcBitmap = images.get("image_best");
                                if (srcBitmap == null) {
                                    ToastUtil.showToast("识别失败，请重新识别");
                                    return;
                                }
                                String fileDirPath = com.megvii.livenesslib.util.ConUtil.saveJPGFile(activity, srcBitmap, "file_image_best");
                                uploadCapturedImage(requestCode, fileDirPath);
                            }
                        }
                    } else if (requestCode == 101) {
                        int side = data.getIntExtra("side", -1);
                        byte[] srcBitmap = data.getByteArrayExtra("idcardImg");
                        if (side == -1 || srcBitmap == null) {
                            ToastUtil.showToast("识别失败，请重新识别");
                            return;
                        }

                        String fileDirPath = com.megvii.livenesslib.util.ConUtil.saveJPGFile(activity, srcBitmap, "file_idcard_front");
                        uploadCapturedImage(requestCode, fileDirPath);
                    } else if (requestCode == 102) {
                        int side = data.getIntExtra("side", -1);
                        byte[] srcBitmap = data.getByteArrayExtra("idcardImg");
                        if (side == -1 || srcBitmap == null) {
                            ToastUtil.showToast("识别失败，请重新识别");
                            return;
                        }

                        String fileDirPath = com.megvii.livenesslib.util.ConUtil.saveJPGFile(activity, srcBitmap, "file_idcard_back");
                        uploadCapturedImage(requestCode, fileDirPath);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("识别失败，请重新识别");
                    e.printStackTrace();
                }
            }
        } else {
            // Without data, codes 10 to 12 display captureFile instead; codes 100 to 102 then do
            // nothing.
            if (requestCode == 10 || requestCode == 11 || requestCode == 12) {
                showCapturedPhoto(requestCode);
            }
        }
    }




    //"st"
    private void handleFileResult(Intent data, int requestCode) {

        if (data != null) {
            // Front and back image extras are each uploaded when present, both under the incoming
            // request code, so the upload type follows which scan was started rather than which
            // extra arrived.
            if (requestCode == 101 || requestCode == 102) {
                if (data.getStringExtra("extra_front_result_image") != null) {
                    uploadCapturedImage(requestCode, data.getStringExtra("extra_front_result_image"));
                }

                if (data.getStringExtra("extra_back_result_image") != null) {
                    uploadCapturedImage(requestCode, data.getStringExtra("extra_back_result_image"));
                }
            }
        }

        // The liveness result is not read from the intent but from the files in
        // MotionLivenessActivity.RESULT_PATH, so this branch runs even when data is null. A
        // missing folder or an unreadable listing ends silently.
        if (requestCode == 100) {
            File resultFile = new File(MotionLivenessActivity.RESULT_PATH);
            if (resultFile.exists() && null != resultFile.list()) {
                String[] fileNames = resultFile.list();
                List<String> imageFiles = new ArrayList<>();
                for (String file : fileNames) {
                    // Only names with a dot after the first character and exactly "jpg" after the
                    // last dot count; "best.jpg" is kept, while "best.JPG" and ".jpg" are skipped.
                    int dotIndx = file.lastIndexOf('.');
                    if (dotIndx > 0) {
                        String extension = file.substring(dotIndx + 1);
                        if (extension.equals("jpg")) {
                            imageFiles.add(file);
                        }
                    }
                }
                // The image name is built from the first ".jpg" entry only. A folder with none
                // reports the failure.
                if (imageFiles.isEmpty()) {
                    ToastUtil.showToast("识别失败");
                    return;
                }
                String imgPath = MotionLivenessActivity.RESULT_PATH + imageFiles.get(0);
                // 开始使用智能判活保存的最优图进行上传
                uploadCapturedImage(requestCode, imgPath);
            }
        }
    }

    /**
     * Maps the request code to the server's upload type: 100 gives 1 (face), 101 gives 2 (front)
     * and 102 gives 3 (back). A missing file shows a failure toast first, and any other code
     * returns without a request.
     */
    private void uploadCapturedImage(int requestCode, String imgPath) {

        int type = 0;

        File file = new File(imgPath);
        if (!file.exists()) {
            ToastUtil.showToast("识别失败");
            return;
        }

        if (requestCode == 100) {
            type = 1;
        }
        if (requestCode == 101) {
            type = 2;
        }
        if (requestCode == 102) {
            type = 3;
        }

        if (type == 0) {
            return;
        }

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        multipartBodyBuilder.addFormDataPart("type", String.valueOf(type));
        multipartBodyBuilder.addFormDataPart("faceIdentificationType", this.faceIdentificationType);
        multipartBodyBuilder.addFormDataPart("attach", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        MultipartBody body = multipartBodyBuilder.build();
        HttpManager
                .getApi()
                .uploadImages(body)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleUploadResult((Map<String, String>) data);
                    }

                    // "fullFileUrl" from the response becomes the slot image. A front upload may
                    // also return "realName" and "idCardNumber"; non-empty ones go into
                    // realNameInfo and the edit texts, whose watchers then update userName,
                    // userCardNo and their flags. This handler needs realNameInfo to be non-null.
                    protected void handleUploadResult(Map<String, String> imageUrlMap) {
                        String fullFileUrl = imageUrlMap.get("fullFileUrl");
                        if (requestCode == 100) {
                            realNameInfo.setHumanFaceImg(fullFileUrl);
                            hasFaceImage = true;
                            ImageLoader.loadFragmentImage(RealNameFragment.this, binding.pvIdFront, R.mipmap.ic_face, realNameInfo.getHumanFaceImg(), true);
                        } else if (requestCode == 101) {
                            String realName = imageUrlMap.get("realName");
                            String idCardNumber = imageUrlMap.get("idCardNumber");
                            if (!TextUtils.isEmpty(realName)) {
                                realNameInfo.setUserName(realName);
                                binding.etName.setText(realName);
                            }
                            if (!TextUtils.isEmpty(idCardNumber)) {
                                realNameInfo.setUserCardNo(idCardNumber);
                                binding.etCardNo.setText(idCardNumber);
                            }
                            realNameInfo.setCardPositiveImg(fullFileUrl);
                            hasFrontImage = true;
                            ImageLoader.loadFragmentImage(RealNameFragment.this, binding.pvIdHand, R.mipmap.ic_id_front, realNameInfo.getCardPositiveImg(), true);
                        } else if (requestCode == 102) {
                            realNameInfo.setCardAntiImg(fullFileUrl);
                            hasBackImage = true;
                            ImageLoader.loadFragmentImage(RealNameFragment.this, binding.pvIdBack, R.mipmap.ic_id_back, realNameInfo.getCardAntiImg(), true);
                        }

                        // The image flags changed above have no watcher of their own, so the
                        // button state is recomputed here.
                        updateSubmitButton();
                    }
                });
    }

    private void updateSubmitButton() {
        // All eight conditions must hold; for example, a complete form whose back image is still
        // missing keeps btnNext disabled.
        if (hasFaceImage && hasFrontImage && hasBackImage && hasUserName && hasCardNo && hasEducation && hasAddress && hasDetailAddress) {
            binding.btnNext.setEnabled(true);
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    private void showCapturedPhoto(int type) {
        // The canonical path is preferred, falling back to the absolute path when resolving it
        // throws IOException. The compressed file is only displayed; no flag changes and nothing
        // is uploaded.
        if (captureFile != null && !TextUtils.isEmpty(captureFile.getPath())) {
            String filePath;
            try {
                filePath = captureFile.getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
                filePath = captureFile.getAbsolutePath();
            }
            File compressFile = ImageLoader.compressImage(filePath, 66);

            if (type == 10) {
                ImageLoader.loadFragmentImage(this, binding.pvIdFront, R.mipmap.ic_face, compressFile);
            } else if (type == 11) {
                ImageLoader.loadFragmentImage(this, binding.pvIdHand, R.mipmap.ic_id_front, compressFile);
            }
            if (type == 12) {
                ImageLoader.loadFragmentImage(this, binding.pvIdBack, R.mipmap.ic_id_back, compressFile);
            }
        } else {
            ToastUtil.showToast("照片获取失败,请重试");
        }
    }

    private void showAddressPicker() {
        // The first use loads the list and reenters through loadAddressList(true), which calls
        // this method again with addressList set.
        if (addressList == null) {
            loadAddressList(true);
            return;
        }

        // Builds the linked picker's levels: per province, its city list, and per province, a list
        // of each city's area list. For example, province 0 with cities A (areas a1, a2) and B
        // (area b1) gives options2Items[0] = [A, B] and options3Items[0] = [[a1, a2], [b1]].
        final List<List<AddressVo>> options2Items = new ArrayList<>();
        List<List<List<AddressVo>>> options3Items = new ArrayList<>();
        for (AddressVo provinceChild : addressList) {
            options2Items.add(provinceChild.getChilder());
            List<List<AddressVo>> cityItems = new ArrayList<>();
            for (AddressVo cityChild : provinceChild.getChilder()) {
                cityItems.add(cityChild.getChilder());
            }
            options3Items.add(cityItems);
        }

        new OptionsDialog<AddressVo>(activity)
                .setLinkedOptions(addressList, options2Items, options3Items)
                .setSelectOptions(provinceIndex, cityIndex, areaIndex)
                .show(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        provinceIndex = options1;
                        cityIndex = options2;
                        areaIndex = options3;

                        // The ids are read by walking the same nested lists at the chosen
                        // positions. The display text joins the province, city and area names with
                        // no separator.
                        provinceId = addressList.get(provinceIndex).getId();
                        cityId = addressList.get(provinceIndex).getChilder().get(cityIndex).getId();
                        areaId = addressList.get(provinceIndex).getChilder().get(cityIndex).getChilder().get(areaIndex).getId();

                        String address = addressList.get(provinceIndex).getAreaName()
                                + options2Items.get(provinceIndex).get(cityIndex).getAreaName()
                                + options3Items.get(provinceIndex).get(cityIndex).get(areaIndex).getAreaName();
                        binding.tvAddress.setText(address);
                    }
                });
    }

    /**
     * Recursive walk: at each level the first entry matching the stored province or city id (with
     * children) adds its name and continues into its children, and an area id match adds its name
     * and stops; each match records its position in that level's index. A level with no match
     * contributes "". For example, province 5 at index 0, city 50 at index 2 and area 500 at index
     * 4 give the three names joined, with indexes 0, 2 and 4.
     */
    private String findAddressText(List<AddressVo> addressList) {
        for (int i = 0; i < addressList.size(); i++) {
            AddressVo addressVo = addressList.get(i);
            if (addressVo.getId() == realNameInfo.getUserProvince() && addressVo.getChilder() != null) {
                provinceIndex = i;
                return addressVo.getAreaName() + findAddressText(addressVo.getChilder());
            } else if (addressVo.getId() == realNameInfo.getUserCity() && addressVo.getChilder() != null) {
                cityIndex = i;
                return addressVo.getAreaName() + findAddressText(addressVo.getChilder());
            } else if (addressVo.getId() == realNameInfo.getUserArea()) {
                areaIndex = i;
                return addressVo.getAreaName();
            }
        }
        return "";
    }

    private void startMotionLiveness() {
        // Difficulty and action sequence are read from the values stored in Settings. The result
        // arrives as request code 100 and is read from the result folder, not the intent.
        Intent intent = new Intent(activity, MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", Settings.INSTANCE.getDifficulty(activity));
        intent.putExtra("extra_voice", true);
        intent.putExtra("extra_sequences", Settings.INSTANCE.getSequencesInt(activity));
        startActivityForResult(intent, 100);
    }

    private void startIdCardScan(int type) {
        // 11 scans the front with request code 101 and 12 the back with 102; each side passes its
        // own extra_key_require value, and any other type starts nothing.
        Intent idcardintent = new Intent(activity, IdCardActivity.class);
        switch (type) {
            case 11:
                // 身份证正面
                idcardintent.putExtra("extra_scan_mode", 1);
                idcardintent.putExtra("extra_scan_side", 1);
                idcardintent.putExtra("extra_key_require", 0x3F);
                startActivityForResult(idcardintent, 101);
                break;
            case 12:
                // 身份证反面
                idcardintent.putExtra("extra_scan_mode", 1);
                idcardintent.putExtra("extra_scan_side", 2);
                idcardintent.putExtra("extra_key_require", 0xC0);
                startActivityForResult(idcardintent, 102);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each slot's click passes the view that shows its image and its type code: iv_id_front
        // uses pvIdHand with 11, iv_face uses pvIdFront with 10 and iv_id_back uses pvIdBack with
        // 12.
        switch (v.getId()) {
            case R.id.btn_save:
                submitRealName();
                break;
            case R.id.iv_id_front:
                showImageActionSheet(binding.pvIdHand,11);
                break;
            case R.id.iv_face:
                showImageActionSheet(binding.pvIdFront,10);
                break;
            case R.id.iv_id_back:
                showImageActionSheet(binding.pvIdBack,12);
                break;
            case R.id.ll_now_address:
                showAddressPicker();
                break;
            case R.id.ll_education:
                showOptionsDialog(R.id.ll_education);
                break;
            case R.id.ll_marital_status:
                showOptionsDialog(R.id.ll_marital_status);
                break;
            case R.id.ll_residence_time:
                showOptionsDialog(R.id.ll_residence_time);
                break;
        }
    }

    private void showSdkError(int errorCode) {
        // Maps capture result codes to message resources; 17 and 18 share the text for 8. Codes
        // without a case, such as 1, 13, 15 or 21, leave resId at -1, so no toast appears.
        int resId = -1;
        switch (errorCode) {
            // 手动取消
            case 0:
                resId = R.string.txt_error_canceled;
                break;
            case 2:
                resId = R.string.txt_error_permission;
                break;
            case 3:
                resId = R.string.txt_error_camera;
                break;
            case 4:
                resId = R.string.txt_error_license_not_found;
                break;
            case 5:
                resId = R.string.txt_error_state;
                break;
            case 6:
                resId = R.string.txt_error_license_expire;
                break;
            case 7:
                resId = R.string.txt_error_license_package_name;
                break;
            case 8:
            case 17:
            case 18:
                resId = R.string.txt_error_license;
                break;
            case 9:
                resId = R.string.txt_error_timeout;
                break;
            case 10:
                resId = R.string.txt_error_model;
                break;
            case 11:
                resId = R.string.txt_error_model_not_found;
                break;
            case 12:
                resId = R.string.error_api_key_secret;
                break;
            case 14:
                resId = R.string.error_server;
                break;
            case 16:
                resId = R.string.txt_error_action_over;
                break;
            case 19:
                resId = R.string.txt_error_face_cover_detecting;
                break;
            case 20:
                resId = R.string.txt_error_server_timeout;
                break;
            case 22:
                resId = R.string.invalid_arguments;
                break;
            case 23:
                resId = R.string.txt_error_action_fail;
                break;
            default:
                resId = -1;
                break;
        }

        if (resId != -1) ToastUtil.showToastRes(resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued license messages; one posted later by a license thread that is still
        // running is then ignored by the isAdded check in handleMessage.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * fragment. Messages 1 to 3 start the front, back and liveness captures with request codes
     * 101, 102 and 100, and message 4 shows the authorization failure toast.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A result that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) return;
            switch (msg.what) {
                // 身份证正面
                case 1:
                    Intent idcardintent = new Intent(activity, IDCardScanActivity.class);
                    // The "side" extra is 0 for the front and 1 for the back here, while request
                    // codes 101 and 102 later tell handleSdkResult which slot the image belongs
                    // to.
                    idcardintent.putExtra("side", 0);
                    idcardintent.putExtra("isvertical", false);
                    startActivityForResult(idcardintent, 101);
                    break;
                // 身份证反面
                case 2:
                    Intent idcardintent1 = new Intent(activity, IDCardScanActivity.class);
                    idcardintent1.putExtra("side", 1);
                    idcardintent1.putExtra("isvertical", false);
                    startActivityForResult(idcardintent1, 102);
                    break;
                // 活体检测
                case 3:
                    startActivityForResult(new Intent(activity, LivenessActivity.class), 100);
                    break;
                // 联网授权
                case 4:
                    ToastUtil.showToast("联网授权失败，请检查网络！");
                    break;
                default:
                    break;
            }
        }
    };
}
