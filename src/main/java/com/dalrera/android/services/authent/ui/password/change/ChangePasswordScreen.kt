/*
 * Builds the change-password screen: a stateful entry composable that holds the three typed
 * passwords, and a stateless content composable that lays them out in a lazy column.
 * ChangePasswordViewModel drives the screen through two streams. Its screenData chooses between
 * loading, full-screen error and content, and supplies the rule list, error text and progress
 * flag. Its effects stream reports a successful change. Edits to the new password or its
 * confirmation re-run the rule check. The confirm button or the confirmation field's validate
 * action sends the change request with the old and new passwords.
 */
package com.dalrera.android.services.authent.ui.password.change

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.window.core.layout.WindowSizeClass
import com.dalrera.android.services.authent.ui.password.view.ConfirmationTextField
import com.dalrera.android.services.authent.ui.password.view.NewPasswordTextField
import com.dalrera.android.services.authent.ui.password.view.OldPasswordTextField
import com.dalrera.android.services.authent.ui.password.view.PasswordRuleUiModel
import com.dalrera.android.services.authent.ui.password.view.PasswordRuleView
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.view.ErrorView
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import authentication.Authentication as AppServices
import app.resources8.ResourceIds

/**
 * Adds list items in a fixed order: the old password field, the new password and confirmation
 * fields, one row per password rule, an optional error text, then the confirm button, with item
 * content from PrivacyItemListViewModel placed between them.
 */
private fun LazyListScope.populateLazyColumn(
	uiState: ChangePasswordScreenData,
	currentPasswordValue: String,
	onCurrentValueChanged: (String) -> Unit,
	newPasswordValue: String,
	onNewValueChanged: (String) -> Unit,
	confirmPasswordValue: String,
	onConfirmValueChanged: (String) -> Unit,
	focusManager: FocusManager,
	onConfirm: () -> Unit,
	modifier: Modifier,
) {
	item(content = PrivacyItemListViewModel.topInsetSpacer)
	item {
		OldPasswordTextField(
			value = currentPasswordValue,
			onOldPasswordChange = onCurrentValueChanged,
			modifier = Modifier
				.padding(bottom = AuthentUiTheme.dimens.itemSpacing)
				.fillParentMaxWidth(),
		)
	}
	item(content = PrivacyItemListViewModel.headingText)
	item {
		NewPasswordTextField(
			modifier = Modifier
				.padding(bottom = AuthentUiTheme.dimens.itemSpacing)
				.fillParentMaxWidth(),
			value = newPasswordValue,
			onNewPasswordChange = onNewValueChanged,
		)
	}
	item {
		// Validating from the keyboard clears focus and confirms just as the button does, but it
		// does not check showProgressAboveConfirmButton.
		ConfirmationTextField(
			modifier = Modifier
				.padding(bottom = AuthentUiTheme.dimens.itemSpacing)
				.fillParentMaxWidth(),
			value = confirmPasswordValue,
			onConfirmationChange = onConfirmValueChanged,
			onValidate = {
				focusManager.clearFocus(force = true)
				onConfirm()
			},
		)
	}
	item(content = PrivacyItemListViewModel.labelText)
	val rules = uiState.rules
	// Each rule row is keyed by its rule code, so rows keep their identity when the rule list is
	// rebuilt. LazyColumn requires keys to be unique, so two rules sharing a code would fail at
	// layout.
	items(
		count = rules.size,
		key = { index -> getRuleKey(rules[index]) }
	) { index ->
		PasswordRuleView(
			model = rules[index],
			modifier = Modifier
				.padding(top = 4.dp)
				.fillParentMaxWidth(),
			style = MaterialTheme.typography.labelMedium,
		)
	}
	item(content = PrivacyItemListViewModel.spacerLambda)
	// The error item exists only while errorMessage is non-null, so the list has one item fewer
	// when there is no error.
	uiState.errorMessage?.let { message ->
		item {
			Text(
				text = message.asString(),
				modifier = Modifier
					.padding(bottom = AuthentUiTheme.dimens.itemSpacing)
					.semantics {
						// A polite live region makes accessibility services announce a new error
						// message without interrupting speech already in progress.
						liveRegion = LiveRegionMode.Polite
					},
				color = AuthentUiTheme.colors.error,
				style = AuthentUiTheme.typography.errorText,
			)
		}
	}
	item {
		Box(
			modifier = Modifier
				.padding(bottom = AuthentUiTheme.dimens.itemSpacing)
		) {
			// The click guard drops taps while the progress flag is set, so a second request
			// cannot start over one that is still running.
			DalreraPrimaryButton(
				text = stringResource(ResourceIds.ResIdGroupThree.change_password_confirm),
				onClick = {
					// Ignore clicks while a change request is in progress
					if (uiState.showProgressAboveConfirmButton) return@DalreraPrimaryButton
					focusManager.clearFocus(force = true)
					onConfirm()
				},
				modifier = Modifier.fillParentMaxWidth(),
			)
			// Box stacks its children, so the spinner is drawn centred on top of the button rather
			// than beside it.
			if (uiState.showProgressAboveConfirmButton) {
				CircularProgressIndicator(
					modifier = Modifier.align(Alignment.Center),
					color = MaterialTheme.colorScheme.onPrimaryContainer,
				)
			}
		}
	}
	item(content = PrivacyItemListViewModel.bottomInsetSpacer)
}

/**
 * Stateless layout: every value and callback comes from the caller, and this function only adds
 * padding, width limits and focus handling.
 */
@Composable
private fun ChangePasswordScreenContent(
	currentPasswordValue: String,
	newPasswordValue: String,
	confirmPasswordValue: String,
	uiState: ChangePasswordScreenData,
	onCurrentValueChanged: (String) -> Unit,
	onNewValueChanged: (String) -> Unit,
	onConfirmValueChanged: (String) -> Unit,
	onConfirm: () -> Unit,
	modifier: Modifier = Modifier,
	contentPadding: PaddingValues = PaddingValues(0.dp),
) {
	val windowSizeClass: WindowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
	// Horizontal padding depends on the window size class, so wider windows can get different side
	// margins.
	val horizontalPadding = getHorizontalScreenPadding(windowSizeClass)
	val localFocusManager: FocusManager = LocalFocusManager.current
	Box(
		modifier = modifier.fillMaxSize(),
		contentAlignment = Alignment.TopCenter,
	) {
		// Caller padding is added to the screen's own padding on each side. For example, a 16dp
		// horizontal padding with 8dp caller start padding gives 24dp at the start. Start and end
		// are resolved against the current layout direction.
		val effectiveContentPadding = PaddingValues(
			start = horizontalPadding + contentPadding.calculateStartPadding(LocalLayoutDirection.current),
			top = AuthentUiTheme.dimens.verticalScreenPadding + contentPadding.calculateTopPadding(),
			end = horizontalPadding + contentPadding.calculateEndPadding(LocalLayoutDirection.current),
			bottom = AuthentUiTheme.dimens.verticalScreenPadding + contentPadding.calculateBottomPadding(),
		)
		// widthIn caps the list at maxContentWidth before fillMaxSize, so on wide screens the list
		// stops at that width and the TopCenter Box centres it. consumeWindowInsets marks the
		// caller's padding as already used, so the safe-drawing horizontal padding only adds inset
		// space not already covered.
		LazyColumn(
			modifier = Modifier
				.semantics {
					// Sets the list's collection info to zero rows and zero columns in its
					// semantics.
					collectionInfo = CollectionInfo(0, 0)
				}
				.widthIn(max = AuthentUiTheme.dimens.maxContentWidth)
				.fillMaxSize()
				.consumeWindowInsets(contentPadding)
				.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
			contentPadding = effectiveContentPadding,
		) {
			populateLazyColumn(
				uiState = uiState,
				currentPasswordValue = currentPasswordValue,
				onCurrentValueChanged = onCurrentValueChanged,
				newPasswordValue = newPasswordValue,
				onNewValueChanged = onNewValueChanged,
				confirmPasswordValue = confirmPasswordValue,
				onConfirmValueChanged = onConfirmValueChanged,
				focusManager = localFocusManager,
				onConfirm = onConfirm,
				modifier = modifier,
			)
		}
	}
}

/**
 * Entry point for the screen. eventSource is a lambda so the report sink is fetched only by the
 * effects that use it.
 */
@Composable
fun ChangePasswordScreen(
	accountType: String,
	login: String,
	onPasswordChanged: () -> Unit,
	modifier: Modifier = Modifier,
	contentPadding: PaddingValues = PaddingValues(0.dp),
	eventSource: () -> ReportSink = { getAccountRepository() },
) {
	val viewModel: ChangePasswordViewModel = viewModel(
		factory = ChangePasswordViewModel.viewModelFactory
	)
	// Every emission of screenData recomposes this function and picks the branch below.
	val uiState by viewModel.screenData.collectAsState()
	// The three fields are saveable and live outside the state branch, so typed text survives
	// configuration changes and switches between loading, error and content.
	val currentPasswordState = rememberSaveable { mutableStateOf("") }
	val newPasswordState = rememberSaveable { mutableStateOf("") }
	val confirmPasswordState = rememberSaveable { mutableStateOf("") }
	val context = LocalContext.current
	EventViewEffect(
		getEventRepository = eventSource,
		resId = ResourceIds.ResIdGroupThree.change_password_screen_view,
	)
	when (val currentState = uiState.state) {
		is ScreenState.Loading -> {
			LoadingView(modifier = modifier.fillMaxSize())
		}
		is ScreenState.ErrorFullScreen -> {
			val backgroundId = AuthentUiTheme.resources.errorBackground
			// A null errorBackground resource means the error view gets no title.
			val background = if (backgroundId == null) null else stringResource(backgroundId)
			ErrorView(
				modifier = modifier,
				message = currentState.message.resolveString(context),
				getEventRepository = eventSource,
				values = contentPadding,
				title = background,
			)
		}
		is ScreenState.Content -> {
			EventErrorMessageEffect(
				uiText = uiState.errorMessage,
				getEventRepository = eventSource,
			)
			// onConfirm reads the state values when it runs, not when the lambda is built, so it
			// always sends the latest text. The confirmation value is not sent, and is used only
			// by the rule check.
			ChangePasswordScreenContent(
				currentPasswordValue = currentPasswordState.value,
				newPasswordValue = newPasswordState.value,
				confirmPasswordValue = confirmPasswordState.value,
				uiState = uiState,
				onCurrentValueChanged = { currentPasswordState.value = it },
				onNewValueChanged = { newPasswordState.value = it },
				onConfirmValueChanged = { confirmPasswordState.value = it },
				onConfirm = {
					viewModel.changePassword(
						accountType = accountType,
						login = login,
						oldPassword = currentPasswordState.value,
						newPassword = newPasswordState.value,
					)
				},
				modifier = modifier,
				contentPadding = contentPadding,
			)
			// Re-check the password rules whenever the new password or its confirmation changes
			LaunchedEffect(newPasswordState.value, confirmPasswordState.value) {
				// Changing either key cancels the running check and starts a new one, so only the
				// latest pair of values is checked.
				viewModel.launchPasswordsCheckingWithRules(
					newPassword = newPasswordState.value,
					confirmationPassword = confirmPasswordState.value,
				)
			}
		}
	}
	// Keyed on Unit, this collection starts once and keeps running across every screen state until
	// the composable leaves composition. A Success effect calls onPasswordChanged, whatever state
	// is shown at that moment.
	LaunchedEffect(Unit) {
		viewModel.effects.collect { state ->
			when (state) {
				is PasswordChangeState.Success -> onPasswordChanged()
			}
		}
	}
}

/**
 * The rule code is the LazyColumn key for each rule row.
 */
private fun getRuleKey(rule: PasswordRuleUiModel): Any = rule.code

/**
 * Default report sink for the screen-view and error events, taken from the AppServices singleton
 * each time eventSource is called.
 */
private fun getAccountRepository(): ReportSink {
	return AppServices.getInstance().callback.reportSink()
}
