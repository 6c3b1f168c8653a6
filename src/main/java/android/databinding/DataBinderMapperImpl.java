package android.databinding;

import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ToolbarContainerBinding;
import com.jalrotro.baoduoduo.binding.ExpressInfoBinding;
import com.jalrotro.baoduoduo.binding.FeedbackBinding;
import com.jalrotro.baoduoduo.binding.WebViewBinding;
import com.jalrotro.baoduoduo.binding.HomeBinding;
import com.jalrotro.baoduoduo.binding.IncomeBinding;
import com.jalrotro.baoduoduo.binding.LoginBinding;
import com.jalrotro.baoduoduo.binding.FragmentMessageDetailBinding;
import com.jalrotro.baoduoduo.binding.FragmentMineBinding;
import com.jalrotro.baoduoduo.binding.FragmentNewsBinding;
import com.jalrotro.baoduoduo.binding.FragmentNewsDetailsBinding;
import com.jalrotro.baoduoduo.binding.FragmentOperatorBinding;
import com.jalrotro.baoduoduo.binding.FragmentOrderBinding;
import com.jalrotro.baoduoduo.binding.FragmentOrderCancelBinding;
import com.jalrotro.baoduoduo.binding.OrderDetailBinding;
import com.jalrotro.baoduoduo.binding.PackHomeBinding;
import com.jalrotro.baoduoduo.binding.PackingMineBinding;
import com.jalrotro.baoduoduo.binding.PayBinding;
import com.jalrotro.baoduoduo.binding.PerfectInfoBinding;
import com.jalrotro.baoduoduo.binding.PublicAccountBinding;
import com.jalrotro.baoduoduo.binding.PwdSmsBinding;
import com.jalrotro.baoduoduo.binding.RateBinding;
import com.jalrotro.baoduoduo.binding.RealNameBinding;
import com.jalrotro.baoduoduo.binding.RegisterBinding;
import com.jalrotro.baoduoduo.binding.ReserveBinding;
import com.jalrotro.baoduoduo.binding.SesameBinding;
import com.jalrotro.baoduoduo.binding.FragmentSetPayPwdBinding;
import com.jalrotro.baoduoduo.binding.FragmentSetPwdBinding;
import com.jalrotro.baoduoduo.binding.FragmentSettingsBinding;
import com.jalrotro.baoduoduo.binding.FragmentShowRateBinding;
import com.jalrotro.baoduoduo.binding.FragmentSubmitOrderBinding;
import com.jalrotro.baoduoduo.binding.FragmentSuccessBinding;
import com.jalrotro.baoduoduo.binding.FragmentToolsBinding;
import com.jalrotro.baoduoduo.binding.WebPageBinding;
import com.jalrotro.baoduoduo.binding.DeviceItemBinding;
import com.jalrotro.baoduoduo.binding.KeywordItemBinding;
import com.jalrotro.baoduoduo.binding.MessageItemBinding;
import com.jalrotro.baoduoduo.binding.MessageTimeBinding;
import com.jalrotro.baoduoduo.binding.OrderItemBinding;
import com.jalrotro.baoduoduo.binding.LogisticsItemBinding;
import com.jalrotro.baoduoduo.binding.TimelineHeaderBinding;
import com.jalrotro.baoduoduo.binding.KeysDialogBinding;
import com.jalrotro.baoduoduo.binding.LayoutRefreshListBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.binding.FragmentAboutUsBinding;
import com.jalrotro.baoduoduo.binding.FragmentAddressBookBinding;
import com.jalrotro.baoduoduo.binding.FragmentBankCardBinding;
import com.jalrotro.baoduoduo.binding.FragmentBindBankCardBinding;
import com.jalrotro.baoduoduo.binding.FragmentCalculator1Binding;
import com.jalrotro.baoduoduo.binding.FragmentCalculator2Binding;
import com.jalrotro.baoduoduo.binding.CalculatorBinding;
import com.jalrotro.baoduoduo.binding.ChangePwdBinding;
import com.jalrotro.baoduoduo.binding.CheckPhoneBinding;
import com.jalrotro.baoduoduo.binding.CustomServiceBinding;
import com.jalrotro.baoduoduo.binding.DelayContractBinding;
import com.jalrotro.baoduoduo.binding.ExpensesBinding;
import com.jalrotro.baoduoduo.binding.ActivityContainerFullBinding;
import com.jalrotro.baoduoduo.binding.ActivityMainBinding;
import com.jalrotro.baoduoduo.binding.ActivityPackingMainBinding;
import com.jalrotro.baoduoduo.binding.ActivitySplashBinding;
import com.jalrotro.baoduoduo.binding.DialogAlertBinding;
import com.jalrotro.baoduoduo.binding.DialogConfirmBinding;
import com.jalrotro.baoduoduo.binding.DialogCopyPublicAccountBinding;
import com.jalrotro.baoduoduo.binding.DialogCustomServiceBinding;
import com.jalrotro.baoduoduo.binding.DialogMessageBinding;
import com.jalrotro.baoduoduo.binding.DialogOperateOrderBinding;
import com.jalrotro.baoduoduo.binding.DialogPayBinding;
import com.jalrotro.baoduoduo.binding.DialogPayListBinding;
import com.jalrotro.baoduoduo.binding.DialogUpdateBinding;
import com.jalrotro.library.binding.DefaultLoadingBinding;
import com.jalrotro.library.binding.ItemTextBinding;
import com.jalrotro.library.binding.LayoutNoDataBinding;

/**
 * Maps layout resource ids to their binding classes and back, for the layouts listed here,
 * including three bound to classes from the com.jalrotro.library package. getDataBinder and
 * getLayoutId each hold one entry per layout, so a layout added to or removed from one method has
 * to change in the other as well, or a tag that resolves to an id will find no binder.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This class overrides every lookup that reads the inherited mapper field, and
   * convertBrIdToString never reads it. So an instance of this class never builds a nested
   * DataBinderMapperImpl of its own.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns the binding for a layout inflated as a single root view, or null when layoutId is not
   * listed here. Callers get null rather than an exception for an unknown id, so a missing entry
   * shows up later as a null binding, not here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The root view of each layout carries a tag that must name that same layout.
    switch(layoutId) {
      // Every case follows the same three steps: read the root tag, reject a null tag with a
      // RuntimeException, reject any other tag with an IllegalArgumentException, then build the
      // binding. A case copied for a new layout needs its id, tag string and binding class changed
      // together.
      case  R.layout.activity_container: {
        // view is read here with no null check. A null view with a listed layoutId throws
        // NullPointerException, while a null view with an unlisted layoutId reaches the final
        // return and gives null.
        Object tag = view.getTag();
        // A null tag is reported separately from a wrong tag, so the two messages tell apart a
        // root view with no tag at all from a view inflated from a different layout.
        if (tag == null) {
          // IllegalArgumentException is a subclass of RuntimeException, so a caller catching
          // RuntimeException gets both the missing-tag and the wrong-tag failure. Only a catch for
          // IllegalArgumentException tells them apart.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is compared with equals on the string, so the tag must be exactly
        // "layout/<name>_0"; a tag of another type, or the same text with a different suffix,
        // fails this check. The string is written first so the comparison cannot throw even though
        // null was already handled.
        if (!"layout/activity_container_0".equals(tag)) {
          // The received tag is appended to the message as text. For example, a root tagged
          // "layout/dialog_pay_0" gives "The tag for activity_container is invalid. Received:
          // layout/dialog_pay_0".
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        // The binding class name does not follow the layout name in every case (activity_container
        // binds to ToolbarContainerBinding), so search by layout id rather than by class name when
        // tracing a binding.
        return new ToolbarContainerBinding(bindingComponent, view);
      }
      // activity_container_full binds to a class named after its layout, unlike activity_container
      // above. The tag check keeps a view from either container layout out of the other's binding.
      case  R.layout.activity_container_full: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_container_full_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_container_full is invalid. Received: " + tag);
        }
        return new ActivityContainerFullBinding(bindingComponent, view);
      }
      // Every case ends in a return or a throw, so no case falls into the next one. A case left
      // without its return would run the next case's tag check, which rejects the view with an
      // IllegalArgumentException naming the wrong layout.
      case  R.layout.activity_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      }
      // activity_packing_main and activity_main are separate layouts with separate bindings. Their
      // tags differ only in the "packing_" part, and exact equality is what keeps them apart.
      case  R.layout.activity_packing_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_packing_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_packing_main is invalid. Received: " + tag);
        }
        return new ActivityPackingMainBinding(bindingComponent, view);
      }
      case  R.layout.activity_splash: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        return new ActivitySplashBinding(bindingComponent, view);
      }
      // Each case label is a layout id from R.layout. Two cases with the same id would not
      // compile, so a layout can have only one entry in this switch.
      case  R.layout.dialog_alert: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_alert_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        return new DialogAlertBinding(bindingComponent, view);
      }
      // dialog_confirm_message binds to DialogConfirmBinding, without "Message" in the class name.
      // DialogMessageBinding belongs to dialog_message below.
      case  R.layout.dialog_confirm_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_confirm_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_confirm_message is invalid. Received: " + tag);
        }
        return new DialogConfirmBinding(bindingComponent, view);
      }
      // dialog_copy_public_account binds to DialogCopyPublicAccountBinding, and
      // fragment_public_account binds to PublicAccountBinding. The two public account layouts use
      // unrelated classes.
      case  R.layout.dialog_copy_public_account: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_copy_public_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_copy_public_account is invalid. Received: " + tag);
        }
        return new DialogCopyPublicAccountBinding(bindingComponent, view);
      }
      // dialog_custom_service binds to DialogCustomServiceBinding, while fragment_custom_service
      // binds to CustomServiceBinding without a Fragment prefix. Check the layout id, not the
      // class name, when moving either.
      case  R.layout.dialog_custom_service: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_custom_service_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_custom_service is invalid. Received: " + tag);
        }
        return new DialogCustomServiceBinding(bindingComponent, view);
      }
      case  R.layout.dialog_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        return new DialogMessageBinding(bindingComponent, view);
      }
      case  R.layout.dialog_operate_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_operate_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_operate_order is invalid. Received: " + tag);
        }
        return new DialogOperateOrderBinding(bindingComponent, view);
      }
      // dialog_pay, dialog_pay_list and fragment_pay are three layouts with three bindings:
      // DialogPayBinding, DialogPayListBinding and PayBinding. Exact equality means
      // "layout/dialog_pay_0" never matches the list layout's tag.
      case  R.layout.dialog_pay: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
        }
        return new DialogPayBinding(bindingComponent, view);
      }
      case  R.layout.dialog_pay_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_pay_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_pay_list is invalid. Received: " + tag);
        }
        return new DialogPayListBinding(bindingComponent, view);
      }
      case  R.layout.dialog_update: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_update_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        return new DialogUpdateBinding(bindingComponent, view);
      }
      // Layout names starting with fragment_ sometimes keep the Fragment prefix in the class name,
      // as in FragmentAboutUsBinding, and sometimes drop it, as in ChangePwdBinding and
      // HomeBinding. The class cannot be worked out from the layout name.
      case  R.layout.fragment_about_us: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_about_us_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        return new FragmentAboutUsBinding(bindingComponent, view);
      }
      case  R.layout.fragment_address_book: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_address_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: " + tag);
        }
        return new FragmentAddressBookBinding(bindingComponent, view);
      }
      // fragment_bank_card and fragment_bind_bank_card are separate layouts. The whole tag string
      // is compared, so the shared "bank_card" text never lets one layout's root pass the other's
      // check.
      case  R.layout.fragment_bank_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_bank_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bank_card is invalid. Received: " + tag);
        }
        return new FragmentBankCardBinding(bindingComponent, view);
      }
      case  R.layout.fragment_bind_bank_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_bind_bank_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bind_bank_card is invalid. Received: " + tag);
        }
        return new FragmentBindBankCardBinding(bindingComponent, view);
      }
      // fragment_calculator, fragment_calculator1 and fragment_calculator2 are three separate
      // layouts with three separate binding classes; the tag check keeps a view inflated from one
      // from being bound with another's class.
      case  R.layout.fragment_calculator: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_calculator_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
        }
        // fragment_calculator drops the prefix and binds to CalculatorBinding.
        // fragment_calculator1 and fragment_calculator2 keep it, in FragmentCalculator1Binding and
        // FragmentCalculator2Binding.
        return new CalculatorBinding(bindingComponent, view);
      }
      case  R.layout.fragment_calculator1: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_calculator1_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_calculator1 is invalid. Received: " + tag);
        }
        return new FragmentCalculator1Binding(bindingComponent, view);
      }
      case  R.layout.fragment_calculator2: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_calculator2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_calculator2 is invalid. Received: " + tag);
        }
        return new FragmentCalculator2Binding(bindingComponent, view);
      }
      // fragment_change_pwd binds to ChangePwdBinding, while fragment_set_pwd and
      // fragment_set_pay_pwd further down bind to FragmentSetPwdBinding and
      // FragmentSetPayPwdBinding. The three password layouts do not share a naming pattern.
      case  R.layout.fragment_change_pwd: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_change_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_pwd is invalid. Received: " + tag);
        }
        return new ChangePwdBinding(bindingComponent, view);
      }
      // fragment_check_phone binds to CheckPhoneBinding and fragment_pwd_sms binds to
      // PwdSmsBinding. Neither class keeps the Fragment prefix.
      case  R.layout.fragment_check_phone: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_check_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_check_phone is invalid. Received: " + tag);
        }
        return new CheckPhoneBinding(bindingComponent, view);
      }
      case  R.layout.fragment_custom_service: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_custom_service_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_custom_service is invalid. Received: " + tag);
        }
        return new CustomServiceBinding(bindingComponent, view);
      }
      case  R.layout.fragment_delay_contract: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_delay_contract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_delay_contract is invalid. Received: " + tag);
        }
        return new DelayContractBinding(bindingComponent, view);
      }
      // fragment_expenses and fragment_express_info share the start of their names but bind to
      // ExpensesBinding and ExpressInfoBinding. The tag check compares whole strings, so the
      // shared start cannot cause a match.
      case  R.layout.fragment_expenses: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_expenses_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_expenses is invalid. Received: " + tag);
        }
        return new ExpensesBinding(bindingComponent, view);
      }
      case  R.layout.fragment_express_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_express_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_express_info is invalid. Received: " + tag);
        }
        return new ExpressInfoBinding(bindingComponent, view);
      }
      case  R.layout.fragment_feedback: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_feedback_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        return new FeedbackBinding(bindingComponent, view);
      }
      // fragment_find binds to WebViewBinding while fragment_web binds to WebPageBinding; the two
      // names are easy to swap when editing these cases.
      case  R.layout.fragment_find: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_find_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        return new WebViewBinding(bindingComponent, view);
      }
      // fragment_home binds to HomeBinding and fragment_pack_home binds to PackHomeBinding. These
      // are two separate home layouts, and each tag names only its own.
      case  R.layout.fragment_home: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        return new HomeBinding(bindingComponent, view);
      }
      case  R.layout.fragment_income: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_income_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_income is invalid. Received: " + tag);
        }
        return new IncomeBinding(bindingComponent, view);
      }
      case  R.layout.fragment_login: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        return new LoginBinding(bindingComponent, view);
      }
      // fragment_message_detail, dialog_message and item_message each bind to their own class. A
      // view inflated from any one of them fails the other two checks.
      case  R.layout.fragment_message_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_message_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_message_detail is invalid. Received: " + tag);
        }
        return new FragmentMessageDetailBinding(bindingComponent, view);
      }
      case  R.layout.fragment_mine: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_mine_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        return new FragmentMineBinding(bindingComponent, view);
      }
      // fragment_news and fragment_news_details are separate entries, and item_news belongs to
      // neither. "layout/fragment_news_0" matches only this case.
      case  R.layout.fragment_news: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_news_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        return new FragmentNewsBinding(bindingComponent, view);
      }
      case  R.layout.fragment_news_details: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_news_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_news_details is invalid. Received: " + tag);
        }
        return new FragmentNewsDetailsBinding(bindingComponent, view);
      }
      case  R.layout.fragment_operator: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_operator_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_operator is invalid. Received: " + tag);
        }
        return new FragmentOperatorBinding(bindingComponent, view);
      }
      // fragment_order and fragment_order_cancel keep the Fragment prefix, but
      // fragment_order_detail binds to OrderDetailBinding and item_order_list binds to
      // OrderItemBinding.
      case  R.layout.fragment_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        return new FragmentOrderBinding(bindingComponent, view);
      }
      case  R.layout.fragment_order_cancel: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_order_cancel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_order_cancel is invalid. Received: " + tag);
        }
        return new FragmentOrderCancelBinding(bindingComponent, view);
      }
      case  R.layout.fragment_order_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        return new OrderDetailBinding(bindingComponent, view);
      }
      case  R.layout.fragment_pack_home: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_pack_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pack_home is invalid. Received: " + tag);
        }
        return new PackHomeBinding(bindingComponent, view);
      }
      // fragment_packing_mine binds to PackingMineBinding, while fragment_mine binds to
      // FragmentMineBinding. The two mine layouts follow different class naming.
      case  R.layout.fragment_packing_mine: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_packing_mine_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_packing_mine is invalid. Received: " + tag);
        }
        return new PackingMineBinding(bindingComponent, view);
      }
      case  R.layout.fragment_pay: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        return new PayBinding(bindingComponent, view);
      }
      case  R.layout.fragment_perfect_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_perfect_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_perfect_info is invalid. Received: " + tag);
        }
        return new PerfectInfoBinding(bindingComponent, view);
      }
      case  R.layout.fragment_public_account: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_public_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_public_account is invalid. Received: " + tag);
        }
        return new PublicAccountBinding(bindingComponent, view);
      }
      case  R.layout.fragment_pwd_sms: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_pwd_sms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pwd_sms is invalid. Received: " + tag);
        }
        return new PwdSmsBinding(bindingComponent, view);
      }
      // fragment_rate binds to RateBinding, while fragment_show_rate binds to
      // FragmentShowRateBinding. They are separate layouts with separate tags.
      case  R.layout.fragment_rate: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_rate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_rate is invalid. Received: " + tag);
        }
        return new RateBinding(bindingComponent, view);
      }
      case  R.layout.fragment_real_name: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_real_name_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_real_name is invalid. Received: " + tag);
        }
        return new RealNameBinding(bindingComponent, view);
      }
      case  R.layout.fragment_register: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        return new RegisterBinding(bindingComponent, view);
      }
      case  R.layout.fragment_reserve: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_reserve_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_reserve is invalid. Received: " + tag);
        }
        return new ReserveBinding(bindingComponent, view);
      }
      case  R.layout.fragment_sesame: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_sesame_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sesame is invalid. Received: " + tag);
        }
        return new SesameBinding(bindingComponent, view);
      }
      case  R.layout.fragment_set_pay_pwd: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_set_pay_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_set_pay_pwd is invalid. Received: " + tag);
        }
        return new FragmentSetPayPwdBinding(bindingComponent, view);
      }
      case  R.layout.fragment_set_pwd: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_set_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_set_pwd is invalid. Received: " + tag);
        }
        return new FragmentSetPwdBinding(bindingComponent, view);
      }
      case  R.layout.fragment_settings: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        return new FragmentSettingsBinding(bindingComponent, view);
      }
      case  R.layout.fragment_show_rate: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_show_rate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_show_rate is invalid. Received: " + tag);
        }
        return new FragmentShowRateBinding(bindingComponent, view);
      }
      case  R.layout.fragment_submit_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_submit_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_submit_order is invalid. Received: " + tag);
        }
        return new FragmentSubmitOrderBinding(bindingComponent, view);
      }
      case  R.layout.fragment_success: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_success is invalid. Received: " + tag);
        }
        return new FragmentSuccessBinding(bindingComponent, view);
      }
      case  R.layout.fragment_tools: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_tools_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        return new FragmentToolsBinding(bindingComponent, view);
      }
      case  R.layout.fragment_web: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        return new WebPageBinding(bindingComponent, view);
      }
      // item_device_list binds to DeviceItemBinding, with the words of the layout name in a
      // different order.
      case  R.layout.item_device_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_device_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
        return new DeviceItemBinding(bindingComponent, view);
      }
      // item_grid_keyboard binds to KeywordItemBinding and layout_input_keyboard binds to
      // KeysDialogBinding; the class names do not follow the layout names.
      case  R.layout.item_grid_keyboard: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_grid_keyboard_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_grid_keyboard is invalid. Received: " + tag);
        }
        return new KeywordItemBinding(bindingComponent, view);
      }
      case  R.layout.item_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        return new MessageItemBinding(bindingComponent, view);
      }
      // item_news binds to MessageTimeBinding, not to a class named after news.
      case  R.layout.item_news: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_news_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        return new MessageTimeBinding(bindingComponent, view);
      }
      case  R.layout.item_order_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        return new OrderItemBinding(bindingComponent, view);
      }
      // item_order_progress_axis binds to LogisticsItemBinding and item_order_progress_axis_text
      // binds to TimelineHeaderBinding. Their tags share the text up to "_axis", and only exact
      // equality keeps "layout/item_order_progress_axis_0" from being taken for the other.
      case  R.layout.item_order_progress_axis: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_order_progress_axis_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_progress_axis is invalid. Received: " + tag);
        }
        return new LogisticsItemBinding(bindingComponent, view);
      }
      case  R.layout.item_order_progress_axis_text: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_order_progress_axis_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_progress_axis_text is invalid. Received: " + tag);
        }
        return new TimelineHeaderBinding(bindingComponent, view);
      }
      case  R.layout.item_text: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        return new ItemTextBinding(bindingComponent, view);
      }
      case  R.layout.layout_input_keyboard: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_input_keyboard_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_input_keyboard is invalid. Received: " + tag);
        }
        return new KeysDialogBinding(bindingComponent, view);
      }
      case  R.layout.layout_no_data: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_no_data_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
        }
        return new LayoutNoDataBinding(bindingComponent, view);
      }
      case  R.layout.layout_refresh_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_refresh_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_refresh_list is invalid. Received: " + tag);
        }
        return new LayoutRefreshListBinding(bindingComponent, view);
      }
      // layout_toolbar binds to ToolbarBinding, not to ToolbarContainerBinding, which belongs to
      // activity_container.
      case  R.layout.layout_toolbar: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_toolbar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        return new ToolbarBinding(bindingComponent, view);
      }
      // default_loading, item_text and layout_no_data use binding classes from com.jalrotro.library,
      // yet are still resolved through this mapper by the same tag rule.
      case  R.layout.default_loading: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/default_loading_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for default_loading is invalid. Received: " + tag);
        }
        // No case follows this one. Any id not matched above skips every tag check and reaches the
        // null return below.
        return new DefaultLoadingBinding(bindingComponent, view);
      }
    }
    // Reached for any layoutId without a case; no tag check is done in that path.
    return null;
  }

  /**
   * Binding from several root views is not supported for any layout here: this overload always
   * returns null, whatever the id or the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Neither argument is read. A null or empty views array, with any layoutId, returns null
    // without throwing.
    return null;
  }

  /**
   * Turns a root view tag back into its layout id. Returns 0 for a null tag and for any tag not
   * listed, so 0 is the "not found" value and callers must not treat it as a layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so this check has to stay ahead of
    // the switch for a null tag to give 0.
    if (tag == null) {
      return 0;
    }
    // A switch on a String compares by equals, so the match is exact and case sensitive; the order
    // of the cases does not matter. Each tag here must be the same text that getDataBinder checks
    // for that layout, e.g. "layout/dialog_pay_0" maps to R.layout.dialog_pay there and here.
    switch(tag) {
      // Both methods list the same 72 layouts. A string listed twice as a case label would not
      // compile. A tag missing here while its case exists in getDataBinder would still compile and
      // would just return 0.
      case "layout/fragment_bind_bank_card_0":
        return R.layout.fragment_bind_bank_card;
      case "layout/dialog_update_0":
        return R.layout.dialog_update;
      case "layout/activity_container_full_0":
        return R.layout.activity_container_full;
      case "layout/dialog_copy_public_account_0":
        return R.layout.dialog_copy_public_account;
      case "layout/layout_refresh_list_0":
        return R.layout.layout_refresh_list;
      case "layout/dialog_pay_0":
        return R.layout.dialog_pay;
      case "layout/item_message_0":
        return R.layout.item_message;
      case "layout/fragment_about_us_0":
        return R.layout.fragment_about_us;
      case "layout/dialog_operate_order_0":
        return R.layout.dialog_operate_order;
      case "layout/layout_no_data_0":
        return R.layout.layout_no_data;
      case "layout/dialog_custom_service_0":
        return R.layout.dialog_custom_service;
      case "layout/item_news_0":
        return R.layout.item_news;
      case "layout/fragment_set_pay_pwd_0":
        return R.layout.fragment_set_pay_pwd;
      case "layout/layout_input_keyboard_0":
        return R.layout.layout_input_keyboard;
      case "layout/item_text_0":
        return R.layout.item_text;
      case "layout/fragment_find_0":
        return R.layout.fragment_find;
      case "layout/fragment_sesame_0":
        return R.layout.fragment_sesame;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
      case "layout/item_order_progress_axis_text_0":
        return R.layout.item_order_progress_axis_text;
      case "layout/fragment_login_0":
        return R.layout.fragment_login;
      case "layout/fragment_mine_0":
        return R.layout.fragment_mine;
      case "layout/item_order_progress_axis_0":
        return R.layout.item_order_progress_axis;
      case "layout/fragment_news_0":
        return R.layout.fragment_news;
      case "layout/dialog_alert_0":
        return R.layout.dialog_alert;
      case "layout/fragment_message_detail_0":
        return R.layout.fragment_message_detail;
      case "layout/fragment_rate_0":
        return R.layout.fragment_rate;
      case "layout/fragment_register_0":
        return R.layout.fragment_register;
      case "layout/fragment_submit_order_0":
        return R.layout.fragment_submit_order;
      case "layout/fragment_packing_mine_0":
        return R.layout.fragment_packing_mine;
      case "layout/activity_packing_main_0":
        return R.layout.activity_packing_main;
      case "layout/fragment_pay_0":
        return R.layout.fragment_pay;
      case "layout/fragment_web_0":
        return R.layout.fragment_web;
      case "layout/fragment_set_pwd_0":
        return R.layout.fragment_set_pwd;
      case "layout/fragment_pack_home_0":
        return R.layout.fragment_pack_home;
      case "layout/fragment_success_0":
        return R.layout.fragment_success;
      case "layout/fragment_express_info_0":
        return R.layout.fragment_express_info;
      case "layout/fragment_public_account_0":
        return R.layout.fragment_public_account;
      case "layout/fragment_change_pwd_0":
        return R.layout.fragment_change_pwd;
      case "layout/fragment_order_cancel_0":
        return R.layout.fragment_order_cancel;
      case "layout/activity_container_0":
        return R.layout.activity_container;
      case "layout/fragment_bank_card_0":
        return R.layout.fragment_bank_card;
      case "layout/item_device_list_0":
        return R.layout.item_device_list;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/item_grid_keyboard_0":
        return R.layout.item_grid_keyboard;
      case "layout/fragment_reserve_0":
        return R.layout.fragment_reserve;
      case "layout/fragment_pwd_sms_0":
        return R.layout.fragment_pwd_sms;
      case "layout/fragment_real_name_0":
        return R.layout.fragment_real_name;
      case "layout/dialog_confirm_message_0":
        return R.layout.dialog_confirm_message;
      case "layout/default_loading_0":
        return R.layout.default_loading;
      case "layout/fragment_news_details_0":
        return R.layout.fragment_news_details;
      case "layout/fragment_perfect_info_0":
        return R.layout.fragment_perfect_info;
      case "layout/fragment_show_rate_0":
        return R.layout.fragment_show_rate;
      case "layout/fragment_expenses_0":
        return R.layout.fragment_expenses;
      case "layout/fragment_calculator_0":
        return R.layout.fragment_calculator;
      case "layout/item_order_list_0":
        return R.layout.item_order_list;
      case "layout/fragment_settings_0":
        return R.layout.fragment_settings;
      case "layout/fragment_operator_0":
        return R.layout.fragment_operator;
      case "layout/dialog_message_0":
        return R.layout.dialog_message;
      case "layout/dialog_pay_list_0":
        return R.layout.dialog_pay_list;
      case "layout/fragment_order_detail_0":
        return R.layout.fragment_order_detail;
      case "layout/fragment_calculator1_0":
        return R.layout.fragment_calculator1;
      case "layout/fragment_calculator2_0":
        return R.layout.fragment_calculator2;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/fragment_order_0":
        return R.layout.fragment_order;
      case "layout/fragment_custom_service_0":
        return R.layout.fragment_custom_service;
      case "layout/fragment_feedback_0":
        return R.layout.fragment_feedback;
      case "layout/fragment_address_book_0":
        return R.layout.fragment_address_book;
      case "layout/fragment_tools_0":
        return R.layout.fragment_tools;
      case "layout/fragment_income_0":
        return R.layout.fragment_income;
      case "layout/fragment_check_phone_0":
        return R.layout.fragment_check_phone;
      case "layout/layout_toolbar_0":
        return R.layout.layout_toolbar;
      case "layout/fragment_delay_contract_0":
        return R.layout.fragment_delay_contract;
      // Unknown tags fall through to the same 0 returned for a null tag.
      default:
        break;
    }
    return 0;
  }
}
